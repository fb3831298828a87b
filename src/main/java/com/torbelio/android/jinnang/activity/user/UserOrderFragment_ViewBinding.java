// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.magicIndicator.MagicIndicator;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills four view fields of the order fragment from its view tree and nulls them on unbind; the
 * fragment supplies the inflated root as source.
 */
public class UserOrderFragment_ViewBinding implements Unbinder {
  private UserOrderFragment target;

  @UiThread
  public UserOrderFragment_ViewBinding(UserOrderFragment target, View source) {
    this.target = target;

    // Field names differ from the layout IDs (orderContent from vp_content, magicIndicator from
    // order_tab_indicator, backArrow from order_tab_back), so an ID renamed in the layout must
    // also be renamed here.
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'orderContent'", ExViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.order_tab_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.order_tab_back, "field 'backArrow'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderFragment target = this.target;
    // A second unbind throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderContent = null;
    target.magicIndicator = null;
    target.backArrow = null;
    target.tvService = null;
  }
}
