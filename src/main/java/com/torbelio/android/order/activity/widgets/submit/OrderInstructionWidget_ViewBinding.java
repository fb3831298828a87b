/*
 * Wires an OrderInstructionWidget to views under a root view: three required views go into the
 * widget's fields, and three others get debounced click listeners that call widget methods. The
 * constructor does every lookup at once on the UI thread, and unbind undoes it by nulling those
 * fields and detaching the listeners.
 */
package com.torbelio.android.order.activity.widgets.submit;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderInstructionWidget_ViewBinding<T extends OrderInstructionWidget> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener later.
   */
  private View bookInstructionsView;

  private View signInstructionsView;

  private View payInstructionsView;

  @UiThread
  public OrderInstructionWidget_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvAgreeInstuction = Utils.findRequiredViewAsType(source, R.id.ivAgreeInstuction, "field 'mIvAgreeInstuction'", ImageView.class);
    target.mLlSpecialInstructions = Utils.findRequiredViewAsType(source, R.id.llSpecialInstructions, "field 'mLlSpecialInstructions'", LinearLayout.class);
    target.mTvSpecialDescription = Utils.findRequiredViewAsType(source, R.id.tvSpecialDescription, "field 'mTvSpecialDescription'", TextView.class);
    // Each required lookup throws if the id is absent from source, so the layout must hold all six
    // views.
    View view = Utils.findRequiredView(source, R.id.tvBookInstructions, "method 'gotoBookInstructions'");
    bookInstructionsView = view;
    // Debouncing drops rapid repeat taps, so one burst triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBookInstructions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignInstructions, "method 'gotoSignInstructions'");
    signInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignInstructions();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPayInstructions, "method 'agreeOrNotInstuction'");
    payInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeOrNotInstuction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAgreeInstuction = null;
    target.mLlSpecialInstructions = null;
    target.mTvSpecialDescription = null;

    // Detaching the listeners stops these views from keeping the widget reachable through the
    // anonymous listeners.
    bookInstructionsView.setOnClickListener(null);
    bookInstructionsView = null;
    signInstructionsView.setOnClickListener(null);
    signInstructionsView = null;
    payInstructionsView.setOnClickListener(null);
    payInstructionsView = null;

    // Cleared last, so any later unbind hits the check above.
    this.target = null;
  }
}
