/*
 * Shows at most three city-fun theme tiles in a line-wrapping group, each with a cover image and a
 * name. invalidate must follow onCreateView, which sets mViewGroup. It rebuilds the tiles only
 * when handed a list instance different from the one stored as the group's tag. Before the list is
 * trimmed, the whole list is wrapped in themeList, so a click opens the featured page with every
 * theme plus the clicked tile's index. For example, five themes give three tiles, and tapping the
 * third passes all five themes with position 2.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DealCityFunFeaturedActivityEx;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunTheme;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunThemeList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class MainDealCityFunThemeWidget extends ExLayoutWidget {

    private HomeAutoChangeLineViewGroup mViewGroup;
    /**
     * Read by the click listeners when a tile is clicked, not when it is built, and replaced on
     * every rebuild together with the tiles.
     */
    private DealCityFunThemeList         themeList;
    private List<DealCityFunTheme>       list;

    public MainDealCityFunThemeWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_city_fun_theme_widget);
        mViewGroup = view.findViewById(R.id.vgCityFun);
        return view;
    }

    public void invalidate(List<DealCityFunTheme> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
            // Clearing the tag lets a later call with the previously shown list rebuild and show
            // the tiles again instead of being skipped.
            mViewGroup.setTag(null);
        } else if (list != mViewGroup.getTag()) {
            ViewUtil.showView(getContentView());
            mViewGroup.removeAllViews();
            mViewGroup.setTag(list);
            themeList = new DealCityFunThemeList();
            themeList.setTheme_list(list);
            // Trimming happens after themeList took the full list, so only the tiles are capped. A
            // list of two items is shown whole.
            if (list.size() >= 3) {
                list = list.subList(0, 3);
            }
            for (int i = 0; i < list.size(); i++) {
                mViewGroup.addView(createCityFunChild(list.get(i), i));
            }
        }
    }

    private View createCityFunChild(DealCityFunTheme item, int position) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_cityfun_theme);
        FrescoImageView sdv = view.findViewById(R.id.sdvCateCover);
        TextView textView = view.findViewById(R.id.tvCnName);
        sdv.setImageURI(item.getImg());
        textView.setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the trimmed sublist starts at index 0, a tile's position is also its
                // index in themeList's full list.
                DealCityFunFeaturedActivityEx.startActivity(getActivity(), HttpApi.URL_LASTMINUTE_HOME_CITYFUN_THEME, themeList, "theme", position);
            }
        });
        return view;
    }
}
