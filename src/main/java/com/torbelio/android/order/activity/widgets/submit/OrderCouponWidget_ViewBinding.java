/*
 * Connects OrderCouponWidget to its layout for ButterKnife. The constructor finds five views in
 * source by id, assigns them to the widget's fields and routes taps on the coupon row to
 * goToCouponList through a debouncing listener. unbind sets those fields and the row listener to
 * null and drops target, so a second call throws IllegalStateException.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderCouponWidget_ViewBinding implements Unbinder {
  private OrderCouponWidget target;

  private View rlUseCouponView;

  public OrderCouponWidget_ViewBinding(final OrderCouponWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'mTvCouponNum'", TextView.class);
    target.mTvUsedCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvUsedCouponPrice, "field 'mTvUsedCouponPrice'", TextView.class);
    target.mTvCouponCodeLable = Utils.findRequiredViewAsType(source, R.id.tvCouponCodeLable, "field 'mTvCouponCodeLable'", TextView.class);
    target.mEtCouponCode = Utils.findRequiredViewAsType(source, R.id.etCouponCode, "field 'mEtCouponCode'", EditText.class);
    target.mTvUseCouponCode = Utils.findRequiredViewAsType(source, R.id.tvUseCouponCode, "field 'mTvUseCouponCode'", TextView.class);
    rlUseCouponView = Utils.findRequiredView(source, R.id.rlUseCoupon, "method 'goToCouponList'");
    // The debouncing listener ignores a tap that comes right after another one, which keeps the
    // coupon list from opening twice.
    rlUseCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCouponList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCouponWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches a repeated unbind.
    this.target = null;

    target.mTvCouponNum = null;
    target.mTvUsedCouponPrice = null;
    target.mTvCouponCodeLable = null;
    target.mEtCouponCode = null;
    target.mTvUseCouponCode = null;

    rlUseCouponView.setOnClickListener(null);
    rlUseCouponView = null;
  }
}
