/*
 * Connects the hotel guide layout to HotelGuideWidget's seven view fields: the check-in/out texts
 * and their container, the opening/renovation year texts and their container, and the policy
 * LinearListView. The constructor must run on the UI thread with the inflated guide root as
 * source. Unbind nulls the fields and the target, and may run only once.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotelGuideWidget_ViewBinding implements Unbinder {
  private HotelGuideWidget target;

  @UiThread
  public HotelGuideWidget_ViewBinding(HotelGuideWidget target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another
    // class, so a layout change that drops one of these ids breaks binding.
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", QaTextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", QaTextView.class);
    target.llCheckDiv = Utils.findRequiredViewAsType(source, R.id.llCheckDiv, "field 'llCheckDiv'", LinearLayout.class);
    target.tvOpenYear = Utils.findRequiredViewAsType(source, R.id.tvOpenYear, "field 'tvOpenYear'", QaTextView.class);
    target.tvDecorateYear = Utils.findRequiredViewAsType(source, R.id.tvDecorateYear, "field 'tvDecorateYear'", QaTextView.class);
    target.llOpenDiv = Utils.findRequiredViewAsType(source, R.id.llOpenDiv, "field 'llOpenDiv'", LinearLayout.class);
    target.llvPolicy = Utils.findRequiredViewAsType(source, R.id.llvPolicy, "field 'llvPolicy'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelGuideWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.llCheckDiv = null;
    target.tvOpenYear = null;
    target.tvDecorateYear = null;
    target.llOpenDiv = null;
    target.llvPolicy = null;
  }
}
