/*
 * Binds the cover, title, category, update-time and split-line views of a
 * JnNodeRvAdapter.ViewHolder by id, and clears them on unbind. Every lookup is required and throws
 * with the field name if the view is missing or has another type.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class JnNodeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, so any later call throws.
   */
  private JnNodeRvAdapter.ViewHolder target;

  @UiThread
  public JnNodeRvAdapter$ViewHolder_ViewBinding(JnNodeRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fivCover = Utils.findRequiredViewAsType(source, R.id.fiv_cover, "field 'fivCover'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_category, "field 'tvCategory'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    // Kept as a plain View because the holder only reads its layout params.
    target.spitLine = Utils.findRequiredView(source, R.id.splitLine, "field 'spitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JnNodeRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivCover = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvUpdateTime = null;
    target.spitLine = null;
  }
}
