/*
 * Connects VisaChannelHeaderWidget's five view fields to views in its inflated layout.
 * ButterKnife.bind in that widget resolves this class by its name, the constructor fills the
 * fields, and unbind clears them.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class VisaChannelHeaderWidget_ViewBinding implements Unbinder {
  private VisaChannelHeaderWidget target;

  public VisaChannelHeaderWidget_ViewBinding(VisaChannelHeaderWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that message.
    target.mFlBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'mFlBannerDiv'", FrameLayout.class);
    target.mIvVisaProcess = Utils.findRequiredViewAsType(source, R.id.sdvVisaProcess, "field 'mIvVisaProcess'", FrescoImageView.class);
    target.mTvAllArea = Utils.findRequiredViewAsType(source, R.id.tvAllArea, "field 'mTvAllArea'", QaTextView.class);
    target.mVgHotArea = Utils.findRequiredViewAsType(source, R.id.vgHotArea, "field 'mVgHotArea'", AutoChangeLineViewGroup.class);
    target.mLlHotVisa = Utils.findRequiredViewAsType(source, R.id.llHotVisa, "field 'mLlHotVisa'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisaChannelHeaderWidget target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlBannerDiv = null;
    target.mIvVisaProcess = null;
    target.mTvAllArea = null;
    target.mVgHotArea = null;
    target.mLlHotVisa = null;
  }
}
