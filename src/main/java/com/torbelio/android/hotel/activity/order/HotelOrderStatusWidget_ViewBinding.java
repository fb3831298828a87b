/*
 * Binds HotelOrderStatusWidget's eight view fields to views under the given source view by
 * resource id. No listeners are attached, so unbind only has to null the fields. The three
 * tvOrderAction ids fill the fields named mTvBottomAction1 to mTvBottomAction3.
 */
package com.torbelio.android.hotel.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelOrderStatusWidget_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind also uses a null value here to detect that it was already
   * called.
   */
  private HotelOrderStatusWidget target;

  public HotelOrderStatusWidget_ViewBinding(HotelOrderStatusWidget target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException, named by the quoted field description, if the
    // id is missing under source or the view isn't the expected type.
    target.llActionDiv = Utils.findRequiredViewAsType(source, R.id.llActionDiv, "field 'llActionDiv'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvStatusSub = Utils.findRequiredViewAsType(source, R.id.tvStatusSub, "field 'tvStatusSub'", TextView.class);
    target.mTvBottomAction1 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction1, "field 'mTvBottomAction1'", TextView.class);
    target.mTvBottomAction2 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction2, "field 'mTvBottomAction2'", TextView.class);
    target.mTvBottomAction3 = Utils.findRequiredViewAsType(source, R.id.tvOrderAction3, "field 'mTvBottomAction3'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target before nulling fields, so a second call throws at the null check.
    HotelOrderStatusWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActionDiv = null;
    target.tvStatus = null;
    // After this, tvCountDown is null even if a countdown timer is still running, which is why the
    // widget's timer callbacks test it for null.
    target.tvCountDown = null;
    target.tvStatusSub = null;
    target.mTvBottomAction1 = null;
    target.mTvBottomAction2 = null;
    target.mTvBottomAction3 = null;
    target.tvNotice = null;
  }
}
