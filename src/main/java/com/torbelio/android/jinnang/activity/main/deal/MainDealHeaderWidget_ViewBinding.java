/*
 * ButterKnife binding for MainDealHeaderWidget. The constructor finds the auto-scroll pager and
 * the page indicator in the source view and assigns them to the widget with type checks. unbind
 * nulls both fields and throws if called a second time.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;

public class MainDealHeaderWidget_ViewBinding implements Unbinder {
  private MainDealHeaderWidget target;

  public MainDealHeaderWidget_ViewBinding(MainDealHeaderWidget target, View source) {
    this.target = target;

    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
  }

  @Override
  public void unbind() {
    MainDealHeaderWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail at the check above.
    this.target = null;

    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
