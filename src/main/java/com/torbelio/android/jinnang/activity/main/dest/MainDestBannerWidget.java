/*
 * Builds a looping, auto-scrolling banner of HomeSlide items with a page indicator, as a widget
 * whose view is made in onCreateView. invalidate sets the background, hides the widget for an
 * empty list, and reloads the pager only when it is given a different list object than the one
 * stored in the pager's tag. Auto-scroll follows onResume and onPause and is restarted on each
 * reload. Tapping a slide logs its photo and opens its ad target.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDestBannerWidget extends ExLayoutWidget {

    /**
     * Passed to the pager adapter as the slide aspect ratio. The pager's own height is fixed
     * separately at 120dp.
     */
    private final float BANNER_ASPECT_RATIO = 2f;
    private AutoScrollViewPager mBannerViewPager;
    private IconPageIndicator mViewPagerIndicator;
    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;

    public MainDestBannerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View bbsBannerView = ViewUtil.inflateLayout(R.layout.item_main_dest_banner);
        mBannerViewPager = (AutoScrollViewPager) bbsBannerView.findViewById(R.id.asvpBanner);
        mViewPagerIndicator = (IconPageIndicator) bbsBannerView.findViewById(R.id.ipiBanner);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBannerViewPager.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(15);
        mBannerViewPager.setLayoutParams(layoutParams);
        // The height is set on the same params object after setLayoutParams, so it takes effect at
        // the next layout pass.
        mBannerViewPager.getLayoutParams().height = DensityUtil.dip2px(120);

        mViewPagerAdapter = new HomeBannerPagerAdapter<HomeSlide>(BANNER_ASPECT_RATIO,
                R.layout.item_bbs_home_banner_viewpager);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View itemView) {
                HomeSlide homeSlide = mViewPagerAdapter.getItem(position);
                if (homeSlide != null) {
                    UmengAgent.onEvent(getActivity(), "MddBanner", homeSlide.getPhoto());
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), homeSlide.getQyerBaseAd());
                }
            }
        });
        // Each page change animates over 800ms, pages advance every 3000ms, and the last page
        // wraps back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));

        mViewPagerIndicator.setViewPager(mBannerViewPager);
        return bbsBannerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerViewPager.startAutoScroll();
    }

    public void invalidate(List<HomeSlide> homeSlideList, boolean isTransparent) {
        // The background is set even when the list is empty and the widget is then hidden.
        if (isTransparent) {
            getContentView().setBackgroundColor(ResourcesUtil.getColor(R.color.transparent));
        } else {
            getContentView().setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        }
        if (CollectionUtil.isEmpty(homeSlideList)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // This compares identity, not contents. A new list with the same slides still reloads,
        // while the same list object changed in place is not reloaded.
        if (homeSlideList == mBannerViewPager.getTag()) {
            return;
        }

        mBannerViewPager.setTag(homeSlideList);
        // The indicator appears only with two or more slides and is hidden for a single slide.
        if (CollectionUtil.size(homeSlideList) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
        mViewPagerAdapter.setData(homeSlideList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mBannerViewPager.startAutoScroll();
    }
}
