/*
 * Binds HotelOrderStatusWidget's seven view fields from the given root view and nulls them again
 * in unbind. Unlike the other bindings, it attaches no click listeners, so unbind has only fields
 * to clear.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HotelOrderStatusWidget_ViewBinding implements Unbinder {
  private HotelOrderStatusWidget target;

  @UiThread
  public HotelOrderStatusWidget_ViewBinding(HotelOrderStatusWidget target, View source) {
    this.target = target;

    target.llActionDiv = Utils.findRequiredViewAsType(source, R.id.llActionDiv, "field 'llActionDiv'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvStatusSub = Utils.findRequiredViewAsType(source, R.id.tvStatusSub, "field 'tvStatusSub'", TextView.class);
    // The field names mTvBottomAction1 to 3 differ from their ids tvOrderAction1 to 3; the error
    // description uses the field name.
    target.mTvBottomAction1 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction1, "field 'mTvBottomAction1'", TextView.class);
    target.mTvBottomAction2 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction2, "field 'mTvBottomAction2'", TextView.class);
    target.mTvBottomAction3 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction3, "field 'mTvBottomAction3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderStatusWidget target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActionDiv = null;
    target.tvStatus = null;
    // After this, the widget's countdown timer finds tvCountDown null, which is why its tick and
    // finish code check for null first.
    target.tvCountDown = null;
    target.tvStatusSub = null;
    target.mTvBottomAction1 = null;
    target.mTvBottomAction2 = null;
    target.mTvBottomAction3 = null;
  }
}
