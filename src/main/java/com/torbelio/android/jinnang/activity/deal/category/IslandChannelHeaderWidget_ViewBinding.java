/*
 * Assigns the header widget's view fields from views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id as a required view of the given
 * type, so a missing id or a wrong type fails when binding, not later on use. unbind nulls the
 * same fields and works only once per binding.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class IslandChannelHeaderWidget_ViewBinding implements Unbinder {
  private IslandChannelHeaderWidget target;

  public IslandChannelHeaderWidget_ViewBinding(IslandChannelHeaderWidget target, View source) {
    this.target = target;

    target.mFlBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'mFlBannerDiv'", FrameLayout.class);
    target.mFlAreaTabs = Utils.findRequiredViewAsType(source, R.id.flAreaTabs, "field 'mFlAreaTabs'", FrameLayout.class);
    target.mllRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'mllRecommend'", LinearLayout.class);
    target.mFlProductSales = Utils.findRequiredViewAsType(source, R.id.flProductSales, "field 'mFlProductSales'", FrameLayout.class);
    target.mRlHotTopics = Utils.findRequiredViewAsType(source, R.id.rlHotTopics, "field 'mRlHotTopics'", RelativeLayout.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mRlSeeMore = Utils.findRequiredViewAsType(source, R.id.rlSeeMore, "field 'mRlSeeMore'", RelativeLayout.class);
    target.ivCoverLeft = Utils.findRequiredViewAsType(source, R.id.ivCoverLeft, "field 'ivCoverLeft'", FrescoImageView.class);
    target.ivCoverRightTop = Utils.findRequiredViewAsType(source, R.id.ivCoverRightTop, "field 'ivCoverRightTop'", FrescoImageView.class);
    target.ivCoverRightBottom = Utils.findRequiredViewAsType(source, R.id.ivCoverRightBottom, "field 'ivCoverRightBottom'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    IslandChannelHeaderWidget target = this.target;
    // target is cleared on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling rvTopics here also turns the widget's onDestroy cleanup of the list into a no-op.
    target.mFlBannerDiv = null;
    target.mFlAreaTabs = null;
    target.mllRecommend = null;
    target.mFlProductSales = null;
    target.mRlHotTopics = null;
    target.rvTopics = null;
    target.mRlTop = null;
    target.mRlSeeMore = null;
    target.ivCoverLeft = null;
    target.ivCoverRightTop = null;
    target.ivCoverRightBottom = null;
  }
}
