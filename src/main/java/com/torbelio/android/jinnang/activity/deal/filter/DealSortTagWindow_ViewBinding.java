/*
 * Binds DealSortTagWindow's view fields from its content view by id and clears them on unbind.
 * ButterKnife throws if a view is missing or has the wrong type. unbind works once; a second call
 * throws IllegalStateException because the target reference is already null.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DealSortTagWindow_ViewBinding implements Unbinder {
  private DealSortTagWindow target;

  public DealSortTagWindow_ViewBinding(DealSortTagWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
    // The layout id is spelled confrimTv while the field is confirmTv.
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confrimTv, "field 'confirmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DealSortTagWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.resetTv = null;
    target.confirmTv = null;
  }
}
