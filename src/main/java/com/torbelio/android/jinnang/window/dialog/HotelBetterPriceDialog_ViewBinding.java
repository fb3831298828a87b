/*
 * Binds HotelBetterPriceDialog's eight views from the window's decor view, or from a given root,
 * into the dialog's fields. It attaches debounced listeners that call onConfirmViewClick for
 * tvConfirm and onCancelViewClick for tvCancel. unbind() nulls all eight fields, then detaches
 * both listeners through the views it kept. Every lookup is required, so a missing id or a
 * mismatched type fails during binding.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotelBetterPriceDialog_ViewBinding implements Unbinder {
  private HotelBetterPriceDialog target;

  /**
   * Both clickable views are stored here; tvCancel in particular has no field in the dialog.
   */
  private View confirmView;
  private View cancelView;

  public HotelBetterPriceDialog_ViewBinding(HotelBetterPriceDialog target) {
    // The decor view only holds the dialog's views after setContentView, which the dialog's
    // constructor has already called.
    this(target, target.getWindow().getDecorView());
  }

  public HotelBetterPriceDialog_ViewBinding(final HotelBetterPriceDialog target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // tvConfirm is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirmViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Debouncing turns rapid repeated taps into one onConfirmViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmViewClick();
      }
    });
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", QaTextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", QaTextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tvMinPrice, "field 'tvMinPrice'", QaTextView.class);
    target.tvBetterInfo = Utils.findRequiredViewAsType(source, R.id.tvBetterInfo, "field 'tvBetterInfo'", QaTextView.class);
    // Looked up only to attach onCancelViewClick; nothing is assigned to the dialog.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    HotelBetterPriceDialog target = this.target;
    // Guards against a second unbind; target becomes null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvConfirm = null;
    target.tvStar = null;
    target.tvScore = null;
    target.tvScoreText = null;
    target.tvCurrentPrice = null;
    target.tvMinPrice = null;
    target.tvBetterInfo = null;

    // Detaching the listeners releases the anonymous classes that capture the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
