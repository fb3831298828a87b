/*
 * Binds the twelve view fields of a DesLocalAdapter.LocalViewHolder. These cover a POI title with
 * tabs and a pager, nearby-city and subject line-wrapping groups, block, coupon, selected-product
 * and question frames, and a ViewFlipper. The constructor resolves each field from one source view
 * by id. unbind clears the same twelve fields once and rejects a repeat call.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.pageindicator.TabStripIndicator2;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

public class DesLocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private DesLocalAdapter.LocalViewHolder target;

  public DesLocalAdapter$LocalViewHolder_ViewBinding(DesLocalAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.mTvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tvPoiTitle, "field 'mTvPoiTitle'", QaTextView.class);
    // The field name does not follow the id here: mPoiTabs comes from R.id.tabs, so layout changes
    // must keep that id.
    target.mPoiTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPoiTabs'", TabStripIndicator2.class);
    target.mVpPoi = Utils.findRequiredViewAsType(source, R.id.vpPoi, "field 'mVpPoi'", ViewPager.class);
    target.mRlPoi = Utils.findRequiredViewAsType(source, R.id.rlPoi, "field 'mRlPoi'", RelativeLayout.class);
    target.mFlBlocks = Utils.findRequiredViewAsType(source, R.id.flBlocks, "field 'mFlBlocks'", FrameLayout.class);
    target.mVgNearByCity = Utils.findRequiredViewAsType(source, R.id.vgNearByCity, "field 'mVgNearByCity'", AutoChangeLineViewGroup.class);
    target.mRlNearByCity = Utils.findRequiredViewAsType(source, R.id.rlNearByCity, "field 'mRlNearByCity'", RelativeLayout.class);
    target.mFlCoupons = Utils.findRequiredViewAsType(source, R.id.flCoupons, "field 'mFlCoupons'", FrameLayout.class);
    target.mFlSelectedProducts = Utils.findRequiredViewAsType(source, R.id.flSelectedProducts, "field 'mFlSelectedProducts'", FrameLayout.class);
    // mFlQuestion is bound to R.id.flViewFlipper and viewFlipper to the separate R.id.vf, so
    // search by id rather than by field name when editing the layout.
    target.mFlQuestion = Utils.findRequiredViewAsType(source, R.id.flViewFlipper, "field 'mFlQuestion'", FrameLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    target.mVgSubject = Utils.findRequiredViewAsType(source, R.id.vgSubject, "field 'mVgSubject'", AutoChangeLineViewGroup.class);
  }

  @Override
  public void unbind() {
    DesLocalAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what lets the null check above reject a
    // second unbind.
    this.target = null;

    target.mTvPoiTitle = null;
    target.mPoiTabs = null;
    target.mVpPoi = null;
    target.mRlPoi = null;
    target.mFlBlocks = null;
    target.mVgNearByCity = null;
    target.mRlNearByCity = null;
    target.mFlCoupons = null;
    target.mFlSelectedProducts = null;
    target.mFlQuestion = null;
    target.viewFlipper = null;
    target.mVgSubject = null;
  }
}
