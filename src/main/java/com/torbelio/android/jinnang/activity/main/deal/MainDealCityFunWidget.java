/*
 * Lays out one tile per AdverInfo entry, with its cover and name, in a line-wrapping group.
 * invalidate rebuilds the tiles only when given a list instance other than the one kept in the
 * group's tag. Every click logs an analytics event with the tile's name and then branches on the
 * entry's open type. Type "5" sends the entry's URL through the application URL router. Type "1"
 * opens the local destination page for the first entry of the latest-visited list, as a country or
 * as a city according to its flag, or for a fixed city id and name when that list is empty. Any
 * other open type, null included, only logs the event.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

/**
 * 划划省首页 城市玩乐分类
 */
public class MainDealCityFunWidget extends ExLayoutWidget {

    private HomeAutoChangeLineViewGroup mViewGroup;
    /**
     * Open-type values compared against AdverInfo.getOpen_type in the click handler.
     */
    private static final String TYPE_NATIVE = "1";
    private static final String TYPE_H5     = "5";

    public MainDealCityFunWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_city_fun_widget);
        mViewGroup = view.findViewById(R.id.vgCityFun);
        return view;
    }

    public void invalidate(List<AdverInfo> list) {
        if (CollectionUtil.isEmpty(list)) {
            // The tag is left as it is here, so a following call with the same list instance as
            // before matches the tag and changes nothing.
            ViewUtil.goneView(getContentView());
        } else if (list != mViewGroup.getTag()) {
            ViewUtil.showView(getContentView());
            mViewGroup.removeAllViews();
            mViewGroup.setTag(list);
            for (int i = 0; i < list.size(); i++) {
                mViewGroup.addView(createCityFunChild(list.get(i)));
            }
        }
    }

    private View createCityFunChild(final AdverInfo item) {
        View view = ViewUtil.inflateLayout(R.layout.item_travel_needs_gv);
        FrescoImageView sdv = view.findViewById(R.id.sdvTravelNeeds);
        TextView textView = view.findViewById(R.id.tvTravelNeeds);
        sdv.setImageURI(item.getCover());
        textView.setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged before the open-type check, so it fires for every tile, even one whose
                // type opens nothing.
                UmengAgent.onEvent(getActivity(), "lmhomepage_secondcategory", item.getName());

                // Calling equals on the constant keeps a null open type from throwing; such an
                // item just falls through both branches.
                if (TYPE_H5.equals(item.getOpen_type())) {
                    QaApplication.getUrlRouter().doMatch(item.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String sourceUrl) {
                            // The callback returns whatever startActivityByHttpUrl reports for the
                            // matched route.
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, sourceUrl);
                        }
                    });
                } else if (TYPE_NATIVE.equals(item.getOpen_type())) {
                    List<Dest> mLatestDestList = LatestVisitDesUtil.getLatestVisitList();
                    // Only the first element of the latest-visit list is used.
                    if (CollectionUtil.isNotEmpty(mLatestDestList)) {
                        Dest dest = mLatestDestList.get(0);
                        // A null first element opens nothing and, unlike an empty list, gets no
                        // default.
                        if (dest != null) {
                            // flag 1 marks a country, anything else a city
                            if (dest.getFlag() == 1) {
                                // The numeric id becomes a String by concatenation with "". The
                                // tile's name goes along as the last argument in both branches.
                                DesLocalActivity.startActivityByCountry(getActivity(), "" + dest.getId(), dest.getCnname(), item.getName());
                            } else {
                                DesLocalActivity.startActivityByCity(getActivity(), "" + dest.getId(), dest.getCnname(), item.getName());
                            }
                        }
                    } else {
                        // Used when the latest-visit list is empty, so a tap always opens a page
                        // even with no visit history.
                        DesLocalActivity.startActivityByCity(getActivity(), "8603", "大阪", item.getName());
                    }
                }

            }
        });
        return view;
    }
}
