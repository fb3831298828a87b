/*
 * Looks up the group title and the nested LinearListView inside one hotel policy row and assigns
 * them to that row's ViewHolder. Unbind nulls both fields and drops the holder reference, after
 * which a second unbind throws.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotelGuideWidget$LinearLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelGuideWidget.LinearLvAdapter.ViewHolder target;

  @UiThread
  public HotelGuideWidget$LinearLvAdapter$ViewHolder_ViewBinding(
      HotelGuideWidget.LinearLvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row layout or the view is not of
    // the given class, so the layout and the field types must stay in step.
    target.tvPolicyGroup = Utils.findRequiredViewAsType(source, R.id.tvPolicyGroup, "field 'tvPolicyGroup'", QaTextView.class);
    target.llvPolicyItem = Utils.findRequiredViewAsType(source, R.id.llvPolicyItem, "field 'llvPolicyItem'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelGuideWidget.LinearLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyGroup = null;
    target.llvPolicyItem = null;
  }
}
