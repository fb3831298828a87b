/*
 * Binds the views of DealHeaderInfoViewHolder by id and clears them again. The constructor looks
 * up each of the eleven fields in source with Utils.findRequiredViewAsType, which fails with an
 * error naming the field when the view is missing or of another type. unbind sets the same fields
 * back to null.
 */
package com.torbelio.android.order.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class DealHeaderInfoViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private DealHeaderInfoViewHolder target;

  public DealHeaderInfoViewHolder_ViewBinding(DealHeaderInfoViewHolder target, View source) {
    this.target = target;

    // The holder's fields are written directly from here, so they must not be private.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mLlContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIvPriceGuide = Utils.findRequiredViewAsType(source, R.id.ivPriceGuide, "field 'mIvPriceGuide'", ImageView.class);
    target.mTvDealViews = Utils.findRequiredViewAsType(source, R.id.tvDealViews, "field 'mTvDealViews'", TextView.class);
    target.mTvDealSolds = Utils.findRequiredViewAsType(source, R.id.tvDealSolds, "field 'mTvDealSolds'", TextView.class);
    target.mFlImg = Utils.findRequiredViewAsType(source, R.id.flImg, "field 'mFlImg'", FrameLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhotoDiv, "field 'llPhoto'", RelativeLayout.class);
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", ViewPager.class);
    target.tvPicIndex = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPicIndex'", TextView.class);
    target.mTvDealId = Utils.findRequiredViewAsType(source, R.id.tvDealId, "field 'mTvDealId'", TextView.class);
  }

  @Override
  public void unbind() {
    DealHeaderInfoViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIvPriceGuide = null;
    target.mTvDealViews = null;
    target.mTvDealSolds = null;
    target.mFlImg = null;
    target.llPhoto = null;
    target.mBannerViewPager = null;
    target.tvPicIndex = null;
    target.mTvDealId = null;
  }
}
