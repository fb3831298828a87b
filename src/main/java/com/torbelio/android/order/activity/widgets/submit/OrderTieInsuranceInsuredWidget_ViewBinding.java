/*
 * Connects the row widget's annotated fields to views in its inflated layout and hooks the delete
 * icon and the name text to onBtnViewClick. The constructor does every lookup and keeps both
 * clickable views, so unbind can later detach their listeners. unbind nulls the target's fields
 * and may run only once; a second call throws.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderTieInsuranceInsuredWidget_ViewBinding implements Unbinder {
  private OrderTieInsuranceInsuredWidget target;

  private View ivDeleteClickable;
  private View tvNameClickable;

  public OrderTieInsuranceInsuredWidget_ViewBinding(final OrderTieInsuranceInsuredWidget target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, so the
    // layout must keep these ids and widget types.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvMemberNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteMember, "field 'ivDelete' and method 'onBtnViewClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDeleteMember, "field 'ivDelete'", ImageView.class);
    // Kept only so unbind can remove this listener again.
    ivDeleteClickable = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so fast double taps call onBtnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onBtnViewClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTieInsuranceInsuredWidget target = this.target;
    // Clearing target first makes any later unbind fail fast rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivDelete = null;
    target.tvName = null;

    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;
    tvNameClickable.setOnClickListener(null);
    tvNameClickable = null;
  }
}
