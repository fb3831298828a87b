/*
 * Binds the fragment's tab layout and recycler view from its inflated view, throwing if either is
 * missing, and clears both on unbind. No click handlers are bound here.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class PoiTicketDialogFragment_ViewBinding implements Unbinder {
  private PoiTicketDialogFragment target;

  @UiThread
  public PoiTicketDialogFragment_ViewBinding(PoiTicketDialogFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiTicketDialogFragment target = this.target;
    // Calling unbind a second time throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;
  }
}
