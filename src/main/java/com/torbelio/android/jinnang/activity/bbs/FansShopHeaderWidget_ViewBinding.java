/*
 * ButterKnife binding for FansShopHeaderWidget. The constructor finds the five views by id in
 * source and assigns them to the widget's fields; findRequiredViewAsType fails with the field name
 * if a view is missing or of the wrong type. unbind clears the target and nulls those fields, and
 * can only be called once.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

public class FansShopHeaderWidget_ViewBinding implements Unbinder {
    private FansShopHeaderWidget target;

    @UiThread
    public FansShopHeaderWidget_ViewBinding(FansShopHeaderWidget target, View source) {
        this.target = target;

        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
        target.flBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'flBannerDiv'", FrameLayout.class);
        target.aclDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'aclDiv'", AutoChangeLineViewGroup.class);
        target.tvExcellent = Utils.findRequiredViewAsType(source, R.id.tvExcellent, "field 'tvExcellent'", QaTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansShopHeaderWidget target = this.target;
        // A second unbind throws. The target reference is dropped first so the binding no longer
        // holds the widget.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the widget does not keep references to the views after
        // unbinding.
        target.mBannerViewPager = null;
        target.mViewPagerIndicator = null;
        target.flBannerDiv = null;
        target.aclDiv = null;
        target.tvExcellent = null;


    }
}
