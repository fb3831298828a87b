/*
 * Binds the row holder of the nested guide list to a cover image, three text views and the
 * enclosing RelativeLayout, and nulls them in unbind. Field names carry an m prefix while ids do
 * not, e.g. mAivCover is filled from aivCover.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchAllTipsAdapter$RvGuideItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.RvGuideItemAdpater.ViewHolder target;

  @UiThread
  public SearchAllTipsAdapter$RvGuideItemAdpater$ViewHolder_ViewBinding(
      SearchAllTipsAdapter.RvGuideItemAdpater.ViewHolder target, View source) {
    this.target = target;

    // The cover is cast to FrescoImageView; a layout that uses another view type for aivCover
    // fails the cast with IllegalStateException.
    target.mAivCover = Utils.findRequiredViewAsType(source, R.id.aivCover, "field 'mAivCover'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'mTvUpdateTime'", TextView.class);
    // rlSearchGuide is looked up independently of the other four views, so reordering these calls
    // changes nothing.
    target.rlSearchGuide = Utils.findRequiredViewAsType(source, R.id.rlSearchGuide, "field 'rlSearchGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.RvGuideItemAdpater.ViewHolder target = this.target;
    // Once cleared, target stays null, so this binding object cannot be reused for another holder
    // or unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAivCover = null;
    target.mTvName = null;
    target.mTvCategory = null;
    target.mTvUpdateTime = null;
    target.rlSearchGuide = null;
  }
}
