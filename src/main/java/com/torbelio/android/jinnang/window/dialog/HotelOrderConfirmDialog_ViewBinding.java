/*
 * Links HotelOrderConfirmDialog's annotated fields to the views in its layout and forwards taps to
 * its click methods, under ButterKnife's Unbinder contract. The one-argument constructor searches
 * the dialog window's decor view. The two-argument constructor looks up each id, throws if a
 * required view is missing, and keeps each clickable view so that unbind can detach its listener.
 * unbind nulls the dialog's fields and the listeners, and it can run only once.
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

public class HotelOrderConfirmDialog_ViewBinding implements Unbinder {
  private HotelOrderConfirmDialog target;

  /**
   * Held here as well as on the target, because unbind nulls the target's fields but still has to
   * remove these listeners.
   */
  private View mCancelView;

  private View mConfirmView;

  private View mCloseView;

  @UiThread
  public HotelOrderConfirmDialog_ViewBinding(HotelOrderConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderConfirmDialog_ViewBinding(final HotelOrderConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    mCancelView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // posted message, so a quick double tap calls onCancelViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirmViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    mConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vClose, "field 'vClose' and method 'onCloseViewClick'");
    target.vClose = view;
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderConfirmDialog target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.vClose = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
