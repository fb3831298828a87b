/*
 * Wires the seven view fields of a CityHotelSubItemAdapterNew.ViewHolder to views found by id in
 * the item layout, and clears them again. The constructor does every lookup once per holder. After
 * that, unbind may run only once: a second call finds the stored target null and throws.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityHotelSubItemAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already cleared.
   */
  private CityHotelSubItemAdapterNew.ViewHolder target;

  @UiThread
  public CityHotelSubItemAdapterNew$ViewHolder_ViewBinding(
      CityHotelSubItemAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is missing or the view has another type, so
    // the layout must contain all seven ids.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", QaTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.llHotelStar = Utils.findRequiredViewAsType(source, R.id.llHotelStar, "field 'llHotelStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHotelSubItemAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are nulled, so a repeated unbind is caught
    // by the check above.
    this.target = null;

    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvLocation = null;
    target.tvScore = null;
    target.llHotelStar = null;
  }
}
