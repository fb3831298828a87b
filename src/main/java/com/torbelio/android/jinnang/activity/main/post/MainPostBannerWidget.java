/*
 * A self-paging slide banner. onCreateView reads up to three optional params, builds the pager,
 * adapter and indicator, and wires slide taps to a url launch. invalidate feeds slides in, and the
 * list object is stored as the pager's tag so that passing the same list again is a no-op. onPause
 * always stops auto-scroll, while onResume and invalidate start it only when there is more than
 * one page.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.post.HomeSlide;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * The banner at the top of the home feed: its slides page by themselves while resumed, and a tap
 * opens a slide's url.
 */
public class MainPostBannerWidget extends ExLayoutWidget {

    /**
     * Passed to HomeBannerPagerAdapter with the page layout.
     */
    private static final float BANNER_ASPECT_RATIO = 2f;

    protected AutoScrollViewPager mBannerViewPager;
    protected IconPageIndicator mViewPagerIndicator;
    protected HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;

    /**
     * No params, so every onCreateView param falls back to 0.
     */
    public MainPostBannerWidget(Activity activity) {
        super(activity);
    }

    /** params: page layout, indicator drawable and banner height in px (each 0 for the default). */
    protected MainPostBannerWidget(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Missing params default to 0; a param that is not an Integer throws ClassCastException
        // here.
        int pageLayout = params.length > 0 ? (Integer) params[0] : 0;
        final int indicatorRes = params.length > 1 ? (Integer) params[1] : 0;
        int height = params.length > 2 ? (Integer) params[2] : 0;

        View contentView = ViewUtil.inflateLayout(R.layout.view_main_post_banner_jnmain);
        mBannerViewPager = contentView.findViewById(R.id.asvpBanner);
        mViewPagerIndicator = contentView.findViewById(R.id.ipiBanner);
        // A height of 0 or less keeps the height given by the layout.
        if (height > 0) {
            ViewGroup.LayoutParams lp = mBannerViewPager.getLayoutParams();
            lp.height = height;
            mBannerViewPager.setLayoutParams(lp);
        }
        mViewPagerAdapter = new HomeBannerPagerAdapter<HomeSlide>(BANNER_ASPECT_RATIO, pageLayout) {
            @Override
            public int getIconResId(int index) {
                // An indicatorRes of 0 falls back to the adapter's own icon for every index.
                return indicatorRes > 0 ? indicatorRes : super.getIconResId(index);
            }
        };
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // getItem can return null, and then the tap does nothing at all.
                HomeSlide homeSlide = mViewPagerAdapter.getItem(position);
                if (homeSlide != null) {
                    UmengAgent.onEvent(getActivity(), "home_banner");
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), homeSlide.getUrl());
                }
            }
        });
        // 800 ms per page turn, a new page every 3000 ms, and the cycle wraps from the last slide
        // back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts paging only when getLoopCount reports more than one.
        if (mViewPagerAdapter.getLoopCount() > 1) {
            mBannerViewPager.startAutoScroll();
        }
    }

    /**
     * An empty list hides the banner; the same list object again changes nothing. The indicator
     * shows for two or more slides.
     */
    public void invalidate(List<HomeSlide> list) {
        if (CollectionUtil.isEmpty(list)) {
            // An empty or null list hides the whole banner but leaves the previous slides in the
            // adapter.
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // The check is by identity: a new list with the same slides is applied again and paging
        // restarts.
        if (list == mBannerViewPager.getTag()) {
            return;
        }
        mBannerViewPager.setTag(list);
        if (CollectionUtil.size(list) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
        mViewPagerAdapter.setData(list);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        if (CollectionUtil.size(list) > 1) {
            mBannerViewPager.startAutoScroll();
        }
    }
}
