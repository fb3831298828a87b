/*
 * Connects a MainDealSalesLimitBannerWidget to its inflated layout. The constructor finds the
 * auto-scrolling pager and the page indicator by id and stores them in the widget's fields, and
 * unbind clears those fields again.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;

public class MainDealSalesLimitBannerWidget_ViewBinding implements Unbinder {
    private MainDealSalesLimitBannerWidget target;

    public MainDealSalesLimitBannerWidget_ViewBinding(MainDealSalesLimitBannerWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another view type; the quoted
        // text names the field in that error.
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    }

    @Override
    public void unbind() {
        MainDealSalesLimitBannerWidget target = this.target;
        // A second unbind is rejected because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerViewPager = null;
        target.mViewPagerIndicator = null;
    }
}
