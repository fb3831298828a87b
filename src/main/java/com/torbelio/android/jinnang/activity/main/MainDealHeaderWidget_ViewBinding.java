/*
 * Connects MainDealHeaderWidget to its inflated layout. The constructor looks up each view by id,
 * casts it into the widget's field and attaches debouncing click listeners that call onClick or
 * onClickViewFlipper. The three clickable views are kept so unbind can detach their listeners.
 * unbind nulls every bound field and throws if the bindings were already cleared.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.NoCacheGridView;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

public class MainDealHeaderWidget_ViewBinding<T extends MainDealHeaderWidget> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvSearchView;

  private View viewFlipperView;

  private View notifyView;

  @UiThread
  public MainDealHeaderWidget_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with this description naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards to
    // the widget's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    target.flBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'flBannerDiv'", FrameLayout.class);
    target.aclDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'aclDiv'", AutoChangeLineViewGroup.class);
    target.gvCityFun = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gvCityFun'", NoCacheGridView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.rlVf = Utils.findRequiredViewAsType(source, R.id.rlViewFlipper, "field 'rlVf'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vf, "field 'viewFlipper' and method 'onClickViewFlipper'");
    target.viewFlipper = Utils.castView(view, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    viewFlipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewFlipper();
      }
    });
    // The notify view has no field; only its click is bound, and it goes to the same onClick as
    // the search box, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.main_deal_header_notify, "method 'onClick'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearch = null;
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.flBannerDiv = null;
    target.aclDiv = null;
    target.gvCityFun = null;
    target.tvOrderCount = null;
    target.rlVf = null;
    target.viewFlipper = null;

    // Clearing the listeners stops these views from calling back into the widget after unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    viewFlipperView.setOnClickListener(null);
    viewFlipperView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;

    this.target = null;
  }
}
