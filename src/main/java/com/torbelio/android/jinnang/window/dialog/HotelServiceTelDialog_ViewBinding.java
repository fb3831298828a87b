/*
 * Binds HotelServiceTelDialog's two phone text views and wires both row containers to its single
 * onClick method, in the ButterKnife style. The row containers are looked up only for their
 * listeners, so they are kept here rather than on the dialog, which lets unbind detach them.
 * Construction throws if a required view is missing, and a second unbind throws as well.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HotelServiceTelDialog_ViewBinding implements Unbinder {
  private HotelServiceTelDialog target;

  private View mDomesticDivView;

  private View mOverseasDivView;

  @UiThread
  public HotelServiceTelDialog_ViewBinding(HotelServiceTelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelServiceTelDialog_ViewBinding(final HotelServiceTelDialog target, View source) {
    this.target = target;

    View view;
    target.tvDomestic = Utils.findRequiredViewAsType(source, R.id.tvDomestic, "field 'tvDomestic'", TextView.class);
    target.tvOverseas = Utils.findRequiredViewAsType(source, R.id.tvOverseas, "field 'tvOverseas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDomesticDiv, "method 'onClick'");
    mDomesticDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onClick can tell the two rows apart by id, since both
        // listeners call the same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOverseasDiv, "method 'onClick'");
    mOverseasDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelServiceTelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the check above.
    this.target = null;

    target.tvDomestic = null;
    target.tvOverseas = null;

    mDomesticDivView.setOnClickListener(null);
    mDomesticDivView = null;
    mOverseasDivView.setOnClickListener(null);
    mOverseasDivView = null;
  }
}
