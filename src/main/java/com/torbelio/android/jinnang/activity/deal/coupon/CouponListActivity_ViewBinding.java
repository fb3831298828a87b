// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.deal.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the two text views of CouponListActivity, the instructions and the add-coupon label, and
 * nulls them on unbind.
 */
public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // The decor view covers the whole window, so the lookups succeed only once the activity's
    // content view holds both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message when the id is absent or the view is not a
    // TextView.
    target.couponInstructions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_instructions, "field 'couponInstructions'", TextView.class);
    target.addCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_add, "field 'addCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.couponInstructions = null;
    target.addCoupon = null;
  }
}
