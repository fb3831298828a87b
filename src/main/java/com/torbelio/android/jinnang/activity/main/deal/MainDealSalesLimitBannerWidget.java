/*
 * Shows a list of strings as an auto-scrolling, looping image banner with a page indicator.
 * onCreateView binds the pager and indicator and configures them once. invalidateBanner hides the
 * banner or shows it with new data. onPause and onResume stop and restart auto scrolling. Banner
 * taps are forwarded to the widget's click listener.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.BannerImgPagerAdapter;

import java.util.List;

public class MainDealSalesLimitBannerWidget extends ExLayoutWidget {
    /**
     * Width-to-height ratio passed to the pager adapter for its banner images.
     */
    private final float BANNER_ASPECT_RATIO = 1.77F;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator mViewPagerIndicator;
    private BannerImgPagerAdapter mViewPagerAdapter;

    public MainDealSalesLimitBannerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... arg1) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_sale_limit_img, null);
        ButterKnife.bind(this, view);
        initBannerView();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The pager is bound only in onCreateView, so lifecycle calls before that are skipped.
        if (mBannerViewPager != null) {
            mBannerViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerViewPager != null) {
            mBannerViewPager.startAutoScroll();
        }
    }


    private void initBannerView() {
        mViewPagerAdapter = new BannerImgPagerAdapter(BANNER_ASPECT_RATIO, R.layout.item_main_deal_sale_limit_banner_img_viewpager,
                R.drawable.selector_ipi_circle_white);

        // Each page change animates over 800ms. Auto scroll waits 3000ms between pages, and
        // setCycle wraps from the last page back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800); // 设置滑动的时间
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Only the clicked view is forwarded; the position is dropped.
                callbackWidgetViewClickListener(view);
            }
        });
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateBanner(List<String> list) {
        // An empty or null list hides the whole banner. A non-empty list shows it again.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            ViewUtil.showView(getContentView());
            // The same list instance as last time is ignored, so scrolling is not restarted and
            // the data is not reset.
            if (list == mBannerViewPager.getTag()) {
                return;
            }
            mBannerViewPager.setTag(list);
            // The indicator is shown only for two or more images; a single image has nothing to
            // page between.
            if (CollectionUtil.size(list) > 1) {
                ViewUtil.showView(mViewPagerIndicator);
            } else {
                ViewUtil.hideView(mViewPagerIndicator);
            }
            mViewPagerAdapter.setData(list);
            mViewPagerAdapter.notifyDataSetChanged();
            mViewPagerIndicator.notifyDataSetChanged();
            // Auto scroll restarts on every new list, even if onPause had stopped it.
            mBannerViewPager.startAutoScroll();
        }

    }

}
