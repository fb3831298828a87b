/*
 * Fills DealFilterWidget's three bound view fields from the inflated layout by id when
 * constructed, and sets them back to null on unbind. After unbind the widget must not use them.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class DealFilterWidget_ViewBinding implements Unbinder {
  private DealFilterWidget target;

  public DealFilterWidget_ViewBinding(DealFilterWidget target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, and the first two also throw if the
    // view has the wrong type. bottomDivider only has to exist, as a plain View.
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.controllerView, "field 'controllerView'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottomDivider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    DealFilterWidget target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controllerView = null;
    target.recyclerView = null;
    target.bottomDivider = null;
  }
}
