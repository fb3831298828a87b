/*
 * Shows a city's featured recommendations as a swipeable pager with up to three tab titles above
 * it. initContentView creates the pager adapter, registers this widget for sub-item clicks and
 * links an underline indicator. The indicator's page-change callback logs an analytics event for
 * the selected tag and highlights the matching title. invalidate hides the section when the
 * CityDetail has no recommend tags; otherwise it stores the city id and tag list, sets the
 * heading, fills the titles and hands the tags to the adapter. Tapping a title moves the pager,
 * and tapping an item inside a page goes through onSubItemClick to either a point-of-interest
 * category list or a web subject page.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.CityDetailRecommendPagerAdapter;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题攻略 特色推荐
 */

public class CityDetailRecommendWidget extends ExLayoutWidget implements QaDimenConstant, CityDetailRecommendPagerAdapter.OnSubItemViewClickListener<CityDetail.CityRecommendTagBean.ListsBean> {

    private ExViewPager mViewPager;
    private TextView mTvRecommendTitle;
    private TextView mTvTitle1;
    private TextView mTvTitle2;
    private TextView mTvTitle3;
    private LinearLayout mLlCityRecommendDiv;
    private LinearLayout mLlTitleDiv;
    /**
     * Starts empty, so any sub-item click before invalidate passes an empty city id.
     */
    private String mCityId = "";
    /**
     * Starts as an empty list so getCurrentTagName can index it before invalidate replaces it.
     */
    private List<CityDetail.CityRecommendTagBean> mTagList = new ArrayList<>();
    private CityDetailRecommendPagerAdapter mAdapter;
    private UnderlinePageIndicator mIndicator;

    public CityDetailRecommendWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_recommend, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        mAdapter = new CityDetailRecommendPagerAdapter();
        mAdapter.setOnSubItemViewClickListener(this);
        mLlCityRecommendDiv = (LinearLayout) view.findViewById(R.id.llCityRecommendDiv);
        mTvRecommendTitle = (TextView) view.findViewById(R.id.tvRecommendTitle);
        mLlTitleDiv = (LinearLayout) view.findViewById(R.id.llTitleDiv);
        mTvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
        mTvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
        mTvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
        mViewPager = (ExViewPager) view.findViewById(R.id.vpContent);
        // Wrap-content lets the pager's height follow its current page instead of filling the
        // parent.
        mViewPager.setWrapContentEnabled(true);
        mViewPager.setAdapter(mAdapter);
        mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicatorUnderLine);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both calls key on the page index, which equals the tag index and, for the first
                // three tags, the title index.
                onFeaturedUmengEvent(position);
                changeSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIndicator.setSelectedColor(mIndicator.getResources().getColor(R.color.qa_text_green));
        // The indicator is bound after its listener is set, starting on page 0.
        mIndicator.setViewPager(mViewPager, 0);
    }

    public void invalidate(CityDetail cityDetail) {
        if (CollectionUtil.isNotEmpty(cityDetail.getCity_recommend_tag())) {
            ViewUtil.showView(mLlCityRecommendDiv);
            mCityId = cityDetail.getCity_id();
            mTagList = cityDetail.getCity_recommend_tag();
            // The heading is the fixed prefix 特色 followed by the city's Chinese name.
            mTvRecommendTitle.setText("特色" + cityDetail.getCnname());
            invalidateSubTitle(cityDetail.getCity_recommend_tag());
            // The adapter gets the same list the titles were built from, so page i and title i
            // describe the same tag.
            mAdapter.setData(cityDetail.getCity_recommend_tag());
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityRecommendDiv);
        }
    }

    private void invalidateSubTitle(List<CityDetail.CityRecommendTagBean> city_recommend_tag) {
        // The first title is highlighted up front because a new data set starts on page 0.
        if (CollectionUtil.isNotEmpty(city_recommend_tag)) {
            changeSelectedTab(0);
        }
        int i = 0;
        for (CityDetail.CityRecommendTagBean cityRecommendTagBean : city_recommend_tag) {
            // Only three title views exist, so a fourth or later tag gets a page but no title.
            // With five tags, indices 0 to 2 are filled and the loop stops when i reaches 3.
            if (i > 2) {
                break;
            }
            // Titles are read by child index of mLlTitleDiv, which is expected to hold tvTitle1 to
            // tvTitle3 in that order.
            TextView tvTitle = (TextView) mLlTitleDiv.getChildAt(i);
            tvTitle.setText(cityRecommendTagBean.getName());
            tvTitle.setVisibility(View.VISIBLE);
            setOnClickListener(tvTitle, i);
            i++;
        }
    }

    private void changeSelectedTab(int position) {
        // All three are cleared first, so exactly one stays selected, or none when the position is
        // above 2.
        mTvTitle1.setSelected(false);
        mTvTitle2.setSelected(false);
        mTvTitle3.setSelected(false);
        switch (position) {
            case 0:
                mTvTitle1.setSelected(true);
                break;
            case 1:
                mTvTitle2.setSelected(true);
                break;
            case 2:
                mTvTitle3.setSelected(true);
                break;

        }
    }

    private void setOnClickListener(View tvTitle, final int position) {
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only moves the pager with a smooth scroll; no title highlight is set
                // here.
                mViewPager.setCurrentItem(position, true);
            }
        });
    }

    @Override
    public void onSubItemClick(CityDetail.CityRecommendTagBean.ListsBean data) {
        // Items whose type is "poi" open a category list filtered by city id and item id. Every
        // other type, including a null one, opens its url in the web subject page.
        if ("poi".equals(data.getType())) {
            PoiCateListActivity.startActivity(getActivity(), mCityId, data.getId(), data.getTag_name());
        } else {
            SubjectDetailActivity.startActivity(getActivity(), data.getUrl(), data.getTag_name());
        }
    }

    private void onFeaturedUmengEvent(int position) {
        // Only tags named 景点, 美食 or 购物 log an event; other names and out-of-range positions log
        // nothing.
        if ("景点".equals(getCurrentTagName(position))) {
            UmengAgent.onEvent(getActivity(), "City_Featured_Attr");
        } else if ("美食".equals(getCurrentTagName(position))) {
            UmengAgent.onEvent(getActivity(), "City_Featured_Food");
        } else if ("购物".equals(getCurrentTagName(position))) {
            UmengAgent.onEvent(getActivity(), "City_Featured_Shopping");
        }
    }

    private String getCurrentTagName(int pos) {
        // The bounds check turns an out-of-range position into an empty name instead of an
        // exception.
        if (pos >= 0 && pos < mTagList.size()) {
            return mTagList.get(pos).getName();
        }
        return "";
    }

}
