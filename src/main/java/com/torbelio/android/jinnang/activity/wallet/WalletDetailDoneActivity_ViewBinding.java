/*
 * Connects WalletDetailDoneActivity's five text fields and its done button to the layout views.
 * The button is wired to the activity's onClick. unbind clears the fields and the button's
 * listener so the activity is no longer held.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class WalletDetailDoneActivity_ViewBinding implements Unbinder {
  private WalletDetailDoneActivity target;

  private View tvDoneView;

  public WalletDetailDoneActivity_ViewBinding(WalletDetailDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletDetailDoneActivity_ViewBinding(final WalletDetailDoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'textView'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tvDate1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tvDate3, "field 'tvDate3'", TextView.class);
    // The done button is kept as a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    tvDoneView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so finish is not
    // triggered several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletDetailDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tv02 = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;

    // Removing the listener releases its reference to the activity through target.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
