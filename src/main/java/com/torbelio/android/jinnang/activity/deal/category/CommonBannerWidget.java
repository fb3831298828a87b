/*
 * Shows an auto-scrolling banner carousel with a page indicator, sized from the screen width and
 * an aspect ratio. onCreateView inflates the layout, reads the ratio from args[0] and wires the
 * pager and adapter once. invalidateBanner then pushes slides into that same adapter and switches
 * the views between shown and gone. onResume and onPause start and stop auto scroll, and touching
 * a slide pauses scrolling until the finger lifts. Slide clicks go to the listener set through
 * setOnPagerClickListener.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;

import java.util.List;

public class CommonBannerWidget<T extends BaseBannerSlide> extends ExLayoutWidget {

    private RelativeLayout           mRlSlide;
    /*轮播图*/
    private AutoScrollViewPager      mViewPager;
    /*轮播指示器*/
    private IconPageIndicator        mIndicator;
    private HomeBannerPagerAdapter<T> mBannerViewPagerAdapter;
    private onPagerAdapterClickListener mOnPagerClickListener;
    private float                    mAspecRatio;


    public CommonBannerWidget(Activity activity, float aspectRatio) {
        super(activity, aspectRatio);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.view_category_common_banner, null);
        mRlSlide = (RelativeLayout) view.findViewById(R.id.rlSlide);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.viewIndicator);
        // args[0] must hold a boxed Float, because the cast from Object unboxes it; the ratio has
        // to be stored before initViewPager, which divides by it.
        mAspecRatio = (float) args[0];
        initViewPager();
        return view;
    }

    public void onResume() {
        mViewPager.startAutoScroll();
    }

    public void onPause() {
        mViewPager.stopAutoScroll();
    }

    private void initViewPager() {
        // The pager spans the full screen width and its height follows the ratio, e.g. a width of
        // 1080 px with ratio 2.0 gives a height of 540 px.
        int height = (int) (DeviceUtil.getScreenWidth() / mAspecRatio);
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        mViewPager.setLayoutParams(lp);

        mBannerViewPagerAdapter = new HomeBannerPagerAdapter(mAspecRatio);
        mBannerViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                // Passes the clicked position and view to the listener when one is registered.
                if (null != mOnPagerClickListener) {
                    mOnPagerClickListener.onPagerAdapterClick(position, v);
                } else {
                    BaseBannerSlide bannerSlide = (BaseBannerSlide) mBannerViewPagerAdapter.getItem(position);
                }
            }
        });

        mBannerViewPagerAdapter.setOnViewTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move pause auto scroll while the user drags, and up or cancel resume
                // it; returning false leaves the event for the pager and the click handling.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mViewPager.startAutoScroll();
                    break;
                }
                return false;
            }
        });

        // Scroll duration, interval and cycling are set before the adapter is attached, so the
        // first auto scroll already uses them.
        ViewUtil.setViewPagerScrollDuration(mViewPager, 800);
        mViewPager.setInterval(3000);
        mViewPager.setCycle(true);
        mViewPager.setAdapter(mBannerViewPagerAdapter);

        // The indicator gap is 7 dp converted to pixels; binding the indicator to the pager is
        // what lets its notifyDataSetChanged in invalidateBanner redraw the page icons.
        mIndicator.setIndicatorSpace(DensityUtil.dip2px(7));
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * A null or empty list only hides the slide container and leaves the adapter's old data in
     * place. Otherwise it shows the container, replaces the data, refreshes the adapter and
     * indicator, and restarts auto scroll even if onPause stopped it.
     */
    public void invalidateBanner(List<T> adList) {
        if (CollectionUtil.isEmpty(adList)) {
            ViewUtil.goneView(mRlSlide);
        } else {
            ViewUtil.showView(mRlSlide);
            mBannerViewPagerAdapter.setData(adList);
            mBannerViewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
            mViewPager.startAutoScroll();
            // With exactly one slide the indicator is hidden; any other count shows it.
            if (mBannerViewPagerAdapter.getCount() == 1) {
                ViewUtil.goneView(mIndicator);
            } else {
                ViewUtil.showView(mIndicator);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null leaves slide clicks with no receiver.
     */
    public void setOnPagerClickListener(onPagerAdapterClickListener listener) {
        mOnPagerClickListener = listener;
    }

    public interface onPagerAdapterClickListener{
        void onPagerAdapterClick(int position, View v);
    }
}
