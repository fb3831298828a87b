/*
 * Binds the seven header views of MainDealBannerWidget to their layout ids and clears them on
 * unbind. Once they are cleared, the widget's pause and resume null checks skip the banner.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;

public class MainDealBannerWidget_ViewBinding implements Unbinder {
  private MainDealBannerWidget target;

  public MainDealBannerWidget_ViewBinding(MainDealBannerWidget target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated header or the view has another
    // type, so the layout must hold all seven.
    target.tvSearchBar = Utils.findRequiredViewAsType(source, R.id.tvSearchBar, "field 'tvSearchBar'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", LinearLayout.class);
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    target.llIconList = Utils.findRequiredViewAsType(source, R.id.llIconList, "field 'llIconList'", LinearLayout.class);
    target.llIconListBig = Utils.findRequiredViewAsType(source, R.id.llIconListBig, "field 'llIconListBig'", LinearLayout.class);
    target.llIconListSmall = Utils.findRequiredViewAsType(source, R.id.llIconListSmall, "field 'llIconListSmall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainDealBannerWidget target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the widget must not touch these views after
    // unbind.
    target.tvSearchBar = null;
    target.searchContainer = null;
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.llIconList = null;
    target.llIconListBig = null;
    target.llIconListSmall = null;
  }
}
