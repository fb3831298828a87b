/*
 * Links each annotated view field of HotelVoucherActivity to its view in the layout, and clears
 * those links again. The activity constructor searches the window's decor view. Each lookup is by
 * resource id and is checked against the expected widget type, so a missing view or a view of the
 * wrong type fails at bind time, not later. unbind sets all fifteen fields back to null and can
 * run only once per binding.
 */
package com.torbelio.android.hotel.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its "already unbound" marker.
   */
  private HotelVoucherActivity target;

  public HotelVoucherActivity_ViewBinding(HotelVoucherActivity target) {
    // With only the activity given, the whole window hierarchy under the decor view is the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public HotelVoucherActivity_ViewBinding(HotelVoucherActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is missing or has a
    // different type.
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.llEnNameDiv = Utils.findRequiredViewAsType(source, R.id.llEnNameDiv, "field 'llEnNameDiv'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvGuestNum = Utils.findRequiredViewAsType(source, R.id.tvGuestNum, "field 'tvGuestNum'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
    target.llNameDiv = Utils.findRequiredViewAsType(source, R.id.llNameDiv, "field 'llNameDiv'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tvPayMethod, "field 'tvPayMethod'", TextView.class);
    target.tvRefundRule = Utils.findRequiredViewAsType(source, R.id.tvRefundRule, "field 'tvRefundRule'", TextView.class);
    target.tvPriceList = Utils.findRequiredViewAsType(source, R.id.tvPriceList, "field 'tvPriceList'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelVoucherActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, so a double unbind shows up
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding itself no longer holds the activity.
    this.target = null;

    target.tvCnName = null;
    target.tvEnName = null;
    target.llEnNameDiv = null;
    target.tvAddress = null;
    target.tvOrderId = null;
    target.tvRoomTitle = null;
    target.tvGuestNum = null;
    target.tvRoomNum = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.llNameDiv = null;
    target.tvTotalPrice = null;
    target.tvPayMethod = null;
    target.tvRefundRule = null;
    target.tvPriceList = null;
  }
}
