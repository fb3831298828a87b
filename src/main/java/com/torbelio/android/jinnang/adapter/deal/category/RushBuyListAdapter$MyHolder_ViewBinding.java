/*
 * Connects the eight view fields of a RushBuyListAdapter.MyHolder to views found under a given
 * root, and later releases them. The constructor fills each field through a required lookup, which
 * fails and names the field in its message if the id is absent, or if the view is of another type.
 * unbind nulls every field and may succeed only once per binding.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RushBuyListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. A null value here marks bindings that are already cleared.
   */
  private RushBuyListAdapter.MyHolder target;

  @UiThread
  public RushBuyListAdapter$MyHolder_ViewBinding(RushBuyListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvCanSellCount = Utils.findRequiredViewAsType(source, R.id.tvCanSellCount, "field 'mTvCanSellCount'", TextView.class);
    target.mPbSold = Utils.findRequiredViewAsType(source, R.id.pbSold, "field 'mPbSold'", ProgressBar.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'mTvAction'", TextView.class);
    // Uses the untyped lookup, because the divider field is declared as a plain View.
    target.mViewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'mViewSplit'");
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushBuyListAdapter.MyHolder target = this.target;
    // A second unbind call ends here with an exception, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure part way still counts as unbound.
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvCanSellCount = null;
    target.mPbSold = null;
    target.mTvAction = null;
    target.mViewSplit = null;
    target.mRlItem = null;
  }
}
