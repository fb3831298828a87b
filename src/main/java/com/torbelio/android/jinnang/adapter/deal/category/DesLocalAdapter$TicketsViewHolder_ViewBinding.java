/*
 * Binds a DesLocalAdapter.TicketsViewHolder's picture, title and subtitle to views found by id in
 * its row. unbind releases the holder's references to those three views.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DesLocalAdapter$TicketsViewHolder_ViewBinding implements Unbinder {
  private DesLocalAdapter.TicketsViewHolder target;

  public DesLocalAdapter$TicketsViewHolder_ViewBinding(DesLocalAdapter.TicketsViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view is not the requested type, naming the
    // field in the message.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'mIvPic'", FrescoImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DesLocalAdapter.TicketsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
  }
}
