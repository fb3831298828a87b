/*
 * Connects HotelInfoCardActivity's annotated fields to the views of its layout and routes clicks
 * on the close view to finishing. The constructor looks up each view by id, checks its type and
 * stores it in the activity. unbind later clears those fields and the click listener, and it may
 * run only once.
 */
package com.torbelio.android.hotel.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelInfoCardActivity_ViewBinding implements Unbinder {
  private HotelInfoCardActivity target;

  /**
   * Keeps the close view so unbind can detach its listener.
   */
  private View view7f090119;

  public HotelInfoCardActivity_ViewBinding(HotelInfoCardActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HotelInfoCardActivity_ViewBinding(final HotelInfoCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout that drops one of these ids fails at bind time rather than later.
    target.llDiv = Utils.findRequiredViewAsType(source, R.id.llDiv, "field 'llDiv'", LinearLayout.class);
    target.svDiv = Utils.findRequiredViewAsType(source, R.id.svDiv, "field 'svDiv'", ScrollView.class);
    target.tvAdsLabel = Utils.findRequiredViewAsType(source, R.id.tvAdsLabel, "field 'tvAdsLabel'", TextView.class);
    target.tvPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tvPhoneLabel, "field 'tvPhoneLabel'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.lvPhone = Utils.findRequiredViewAsType(source, R.id.lvPhone, "field 'lvPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", FrescoImage.class);
    target.llAddressDiv = Utils.findRequiredViewAsType(source, R.id.llAddressDiv, "field 'llAddressDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'finishing'");
    view7f090119 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls finishing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishing();
      }
    });
  }

  @Override
  public void unbind() {
    HotelInfoCardActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDiv = null;
    target.svDiv = null;
    target.tvAdsLabel = null;
    target.tvPhoneLabel = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.lvPhone = null;
    target.tvPhone = null;
    target.ivMap = null;
    target.llAddressDiv = null;

    // Detaching the listener removes the close view's path back to the activity through the click
    // handler.
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
