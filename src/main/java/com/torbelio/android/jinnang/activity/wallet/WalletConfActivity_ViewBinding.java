/*
 * Connects WalletConfActivity's annotated view fields to the views in its layout, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * requires the view to exist and have the expected type.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class WalletConfActivity_ViewBinding implements Unbinder {
  private WalletConfActivity target;

  public WalletConfActivity_ViewBinding(WalletConfActivity target) {
    // The decor view is the root of the whole window, so every id from setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public WalletConfActivity_ViewBinding(WalletConfActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tvGetMoney, "field 'tvGetMoney'", TextView.class);
    target.cbOK = Utils.findRequiredViewAsType(source, R.id.cbOk, "field 'cbOK'", CheckBox.class);
    target.tvServiceOK = Utils.findRequiredViewAsType(source, R.id.tvServiceOK, "field 'tvServiceOK'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletConfActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvDes = null;
    target.recyclerView = null;
    target.tvGetMoney = null;
    target.cbOK = null;
    target.tvServiceOK = null;
  }
}
