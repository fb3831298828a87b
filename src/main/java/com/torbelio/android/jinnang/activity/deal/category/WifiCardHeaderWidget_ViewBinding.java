/*
 * Connects WifiCardHeaderWidget's five view fields to views in its inflated layout.
 * ButterKnife.bind in that widget finds this class by name, the constructor fills each field from
 * source, and unbind sets them all back to null.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.BoldTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class WifiCardHeaderWidget_ViewBinding implements Unbinder {
  private WifiCardHeaderWidget target;

  public WifiCardHeaderWidget_ViewBinding(WifiCardHeaderWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // message names the field. The fields are filled in a different order than they are declared,
    // which has no effect because each lookup is independent.
    target.mFlBar = Utils.findRequiredViewAsType(source, R.id.flBar, "field 'mFlBar'", FrameLayout.class);
    target.mFlHotArea = Utils.findRequiredViewAsType(source, R.id.flHotArea, "field 'mFlHotArea'", FrameLayout.class);
    target.mTvSellTop = Utils.findRequiredViewAsType(source, R.id.tvSellTop, "field 'mTvSellTop'", BoldTextView.class);
    target.mIvWifiAttention = Utils.findRequiredViewAsType(source, R.id.ivWifiAttention, "field 'mIvWifiAttention'", FrescoImageView.class);
    target.mTvSeeAttention = Utils.findRequiredViewAsType(source, R.id.tvSeeAttention, "field 'mTvSeeAttention'", QaBoldTextView.class);
  }

  @Override
  public void unbind() {
    WifiCardHeaderWidget target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlBar = null;
    target.mFlHotArea = null;
    target.mTvSellTop = null;
    target.mIvWifiAttention = null;
    target.mTvSeeAttention = null;
  }
}
