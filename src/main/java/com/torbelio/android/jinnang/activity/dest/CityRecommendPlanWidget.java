/*
 * Shows up to two recommended itinerary cards, each with a cover image, a day-count label, a name
 * and a route line. Views are bound by ButterKnife when the layout is created; the card click
 * handlers are set once and read planBean1 and planBean2 only when clicked, so each invalidate
 * call updates where a tap leads without setting new listeners. A click passes the plan's URL to
 * the app's URL router, whose callback opens the matching activity. An empty list hides the whole
 * section.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityRecommendPlan;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

public class CityRecommendPlanWidget extends ExLayoutWidget {

    @BindView(R.id.tvRecommendPlanTitle)
    TextView         mTvTitle;
    @BindView(R.id.llCityRecommendPlanDiv)
    LinearLayout     mLlCityRecommendPlanDiv;
    @BindView(R.id.llItem1)
    LinearLayout     llItem1;
    @BindView(R.id.sdvCateCover1)
    FrescoImageView  sdvCateCover1;
    @BindView(R.id.tvDay1)
    TextView         tvDay1;
    @BindView(R.id.tvTitle1)
    TextView         tvTitle1;
    @BindView(R.id.tvContent1)
    TextView         tvContent1;
    @BindView(R.id.llItem2)
    LinearLayout     llItem2;
    @BindView(R.id.sdvCateCover2)
    FrescoImageView  sdvCateCover2;
    @BindView(R.id.tvDay2)
    TextView         tvDay2;
    @BindView(R.id.tvTitle2)
    TextView         tvTitle2;
    @BindView(R.id.tvContent2)
    TextView         tvContent2;

    /**
     * Photo request size in pixels, set in initContentView to 158.4 x 110 dp.
     */
    private int                    width;
    private int                    height;

    public CityRecommendPlanWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... argument) {
        View layoutView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_recommend_plan, null);
        initContentView(layoutView);
        return layoutView;
    }

    /**
     * Binding must precede the listener setup, which uses llItem1 and llItem2.
     */
    private void initContentView(View layoutView) {
        ButterKnife.bind(this, layoutView);
        width = DensityUtil.dip2px(158.4f);
        height = DensityUtil.dip2px(110f);

        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until invalidate has stored a plan with a non-empty URL.
                if(planBean1 != null && TextUtil.isNotEmpty(planBean1.getUrl())){
                    QaApplication.getUrlRouter().doMatch(planBean1.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool pool, UrlOption option, String tagPath) {
                            // The router callback's return value is whatever
                            // startActivityByHttpUrl reports for this match.
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, tagPath);
                        }
                    });
                }
            }
        });

        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(planBean2 != null && TextUtil.isNotEmpty(planBean2.getUrl())) {
                    QaApplication.getUrlRouter().doMatch(planBean2.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool pool, UrlOption option, String tagPath) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, tagPath);
                        }
                    });
                }
            }
        });

    }

    /**
     * The plans currently shown, set by invalidate and read when a card is clicked.
     */
    private CityRecommendPlan.PlanBean planBean1;
    CityRecommendPlan.PlanBean planBean2;

    /**
     * Fills card 1 from element 0 and card 2 from element 1; further elements are ignored and a
     * null element hides its card.
     */
    public void invalidate(List<CityRecommendPlan.PlanBean> listEntities){
        if(CollectionUtil.isNotEmpty(listEntities)){
            ViewUtil.showView(mLlCityRecommendPlanDiv);
            mTvTitle.setText("推荐行程");

            if(listEntities.get(0) != null){
                ViewUtil.showView(llItem1);
                planBean1 = listEntities.get(0);

                sdvCateCover1.resize(listEntities.get(0).getCover(), width, height);

                // Day label is the day count followed by "天", e.g. 3 gives "3天".
                String s = listEntities.get(0).getDaynum() + "天";
                // The "天" part of the label is found by matching and restyled by the two
                // QaTextUtil calls before it is shown.
                SpannableString spannableString = QaTextUtil.getMatchSpannable(s, "天", R.color.white, false);
                SpannableString caliperSpanned = QaTextUtil.getMatchSizeSpannableWithBold(spannableString, 0, "天", 2f, false);
                tvDay1.setText(caliperSpanned);

                tvTitle1.setText(listEntities.get(0).getName());
                tvContent1.setText(listEntities.get(0).getRoutes());
            }else{
                ViewUtil.hideView(llItem1);
            }

            // The size check keeps a one-item list from reading element 1; the second card is then
            // hidden.
            if(listEntities.size() > 1 && listEntities.get(1) != null){
                ViewUtil.showView(llItem2);
                planBean2 = listEntities.get(1);

                sdvCateCover2.resize(listEntities.get(1).getCover(), width, height);

                String s = listEntities.get(1).getDaynum() + "天";
                SpannableString spannableString = QaTextUtil.getMatchSpannable(s, "天", R.color.white, false);
                SpannableString caliperSpanned = QaTextUtil.getMatchSizeSpannableWithBold(spannableString, 0, "天", 2f, false);
                tvDay2.setText(caliperSpanned);

                tvTitle2.setText(listEntities.get(1).getName());
                tvContent2.setText(listEntities.get(1).getRoutes());
            }else{
                ViewUtil.hideView(llItem2);
            }
        }else {
            // A null or empty list hides the whole section, including its title.
            ViewUtil.goneView(mLlCityRecommendPlanDiv);
        }
    }
}
