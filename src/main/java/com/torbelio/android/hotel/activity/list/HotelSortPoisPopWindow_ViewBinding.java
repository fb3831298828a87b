/*
 * ButterKnife binding for HotelSortPoisPopWindow. The constructor looks up recyclerView and
 * resetTv in the source view and assigns them to the target's fields, and unbind sets them back to
 * null.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelSortPoisPopWindow_ViewBinding implements Unbinder {
  private HotelSortPoisPopWindow target;

  public HotelSortPoisPopWindow_ViewBinding(HotelSortPoisPopWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelSortPoisPopWindow target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.resetTv = null;
  }
}
