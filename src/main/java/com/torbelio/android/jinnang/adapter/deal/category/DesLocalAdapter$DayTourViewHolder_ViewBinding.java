/*
 * Binds a DesLocalAdapter.DayTourViewHolder's image, title and nested RecyclerView to views found
 * by id in its row, and unbind nulls those three fields again. A second unbind throws
 * IllegalStateException because the first call clears the target reference.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DesLocalAdapter$DayTourViewHolder_ViewBinding implements Unbinder {
  private DesLocalAdapter.DayTourViewHolder target;

  public DesLocalAdapter$DayTourViewHolder_ViewBinding(DesLocalAdapter.DayTourViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or mismatched view type throws at construction, with the field name in the
    // message.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DesLocalAdapter.DayTourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
