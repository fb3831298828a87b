/*
 * Shows a full-width, auto-scrolling, looping banner of home slides with a page indicator, and
 * opens a slide's url when it is tapped. onCreateView builds the adapter first, then inflates the
 * layout and wires the pager, adapter and indicator together. invalidate later swaps in new
 * slides. Auto scroll runs between onResume and onPause, and it pauses while a finger is on a page
 * through the touch listener given to the adapter.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.main.Home;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class HomeHeaderBannnerWidget extends ExLayoutWidget implements QaDimenConstant, View.OnClickListener{


    private AutoScrollViewPager mBannerViewPager;
    private IconPageIndicator mViewPagerIndicator;
    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;
    /**
     * Width-to-height ratio used by both the container height and the adapter, so the page images
     * and their frame keep the same shape.
     */
    private final float BANNER_ASPECT_RATIO = 1.88f;

    public HomeHeaderBannnerWidget(Activity act) {
        super(act);
    }


    @Override
    protected View onCreateView(Activity activity, Object... obj) {
        //初始化数据
        initData();
        View headView = LayoutInflater.inflate(activity, R.layout.item_main_home_banner);
        initBannerViews(headView);
        return headView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreateView has already run, since the pager field is only set there; onPause
        // relies on the same.
        mBannerViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerViewPager.stopAutoScroll();
    }

    @Override
    public void onClick(View v) {
    }


    private void initBannerViews(View headView) {
        FrameLayout flBannerDiv = (FrameLayout) headView.findViewById(R.id.flBannerDiv);
        // Height follows screen width: a 1080 px wide screen gives (int)(1080 / 1.88) = 574 px.
        flBannerDiv.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        mBannerViewPager = (AutoScrollViewPager) headView.findViewById(R.id.asvpBanner);
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        // Cycling lets auto scroll wrap from the last slide back to the first.
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator = (IconPageIndicator) headView.findViewById(R.id.ipiBanner);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        // The indicator takes its page count from the pager, so it must be notified again after
        // each data change, as invalidateBanner does.
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }


    private void initData() {
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO);
        mViewPagerAdapter.setOnViewTouchListener(new PageAdapterTouchListener());
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                HomeSlide homeSlide = mViewPagerAdapter.getItem(position);
                if (homeSlide != null) {
                    String url = homeSlide.getUrl();
                    // For urls whose type code is 9, part of the host is rewritten before the
                    // screen is opened, and the tracked event records the rewritten url.
                    if (9 == ActivityUrlUtil.getHttpUrlType(url)) {
                        url = url.replace("appview.qyer", "m.qyer");
                    }
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
                    //统计
                    UmengAgent.onEvent(getActivity(), "home_banner", url);
                }
            }
        });
    }

    public AutoScrollViewPager getBannerViewPager() {
        return mBannerViewPager;
    }

    public void invalidate(Home home) {
        invalidateBanner(home.getSlide());
    }

    private void invalidateBanner(List<HomeSlide> slideList) {
        // Clearing first replaces the old slides instead of appending to them; both the adapter
        // and the indicator are notified so the dot count matches the page count.
        mViewPagerAdapter.clear();
        mViewPagerAdapter.setData(slideList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }


    /**
     * Stops auto scroll while the user presses or drags a page and restarts it on release or
     * cancel. Returning false leaves the event unconsumed, so swipes and item clicks still reach
     * the pager.
     */
    private class PageAdapterTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mBannerViewPager.startAutoScroll();
                    break;
            }
            return false;
        }
    }

}
