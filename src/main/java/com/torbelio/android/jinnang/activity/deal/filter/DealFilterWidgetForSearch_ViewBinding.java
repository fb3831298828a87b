/*
 * Connects DealFilterWidgetForSearch's controlRecyclerView field to the view with that id in the
 * inflated layout, and clears the field again on unbind.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DealFilterWidgetForSearch_ViewBinding implements Unbinder {
  private DealFilterWidgetForSearch target;

  public DealFilterWidgetForSearch_ViewBinding(DealFilterWidgetForSearch target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView; the quoted
    // text names the field in the error.
    target.controlRecyclerView = Utils.findRequiredViewAsType(source, R.id.controlRecyclerView, "field 'controlRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealFilterWidgetForSearch target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlRecyclerView = null;
  }
}
