/*
 * ButterKnife binding for HotelSortStarsPopWindow. The constructor finds the six required views by
 * id in the source view and assigns them to the target's fields. unbind sets those fields back to
 * null and clears its own target reference.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.RangeSeekBar;

public class HotelSortStarsPopWindow_ViewBinding implements Unbinder {
  private HotelSortStarsPopWindow target;

  public HotelSortStarsPopWindow_ViewBinding(HotelSortStarsPopWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cityStarsTv = Utils.findRequiredViewAsType(source, R.id.cityStarsTv, "field 'cityStarsTv'", TextView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
    target.confrimTv = Utils.findRequiredViewAsType(source, R.id.confrimTv, "field 'confrimTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    // RangeSeekBar.class is the raw type, so the result is assigned without a type check to the
    // field declared as RangeSeekBar<Integer>.
    target.rangSeekbar = Utils.findRequiredViewAsType(source, R.id.rangSeekbar, "field 'rangSeekbar'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    HotelSortStarsPopWindow target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cityStarsTv = null;
    target.resetTv = null;
    target.confrimTv = null;
    target.priceTv = null;
    target.rangSeekbar = null;
  }
}
