// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.window.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CouponListDialog_ViewBinding implements Unbinder {
  private CouponListDialog target;

  /**
   * Kept only so unbind can take off the click listener set on ivClose.
   */
  private View view2131429472;

  @UiThread
  public CouponListDialog_ViewBinding(CouponListDialog target) {
    // Binds against the dialog window's decor view, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListDialog_ViewBinding(final CouponListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no ivClose, so a missing
    // view fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131429472 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.llCoupons, "field 'llCoupons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListDialog target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llCoupons = null;

    view2131429472.setOnClickListener(null);
    view2131429472 = null;
  }
}
