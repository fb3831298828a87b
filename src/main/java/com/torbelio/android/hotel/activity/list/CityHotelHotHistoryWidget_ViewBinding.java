/*
 * Assigns the widget's six annotated view fields from a source view and nulls them again on
 * unbind, following the ButterKnife binder contract.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class CityHotelHotHistoryWidget_ViewBinding implements Unbinder {
  private CityHotelHotHistoryWidget target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes findRequiredViewAsType
   * throw, naming the field in its message.
   */
  public CityHotelHotHistoryWidget_ViewBinding(CityHotelHotHistoryWidget target, View source) {
    this.target = target;

    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.historyRecycler, "field 'historyRecycler'", RecyclerView.class);
    target.hotPoiTv = Utils.findRequiredViewAsType(source, R.id.hotPoiTv, "field 'hotPoiTv'", TextView.class);
    target.hotPoiRecycler = Utils.findRequiredViewAsType(source, R.id.hotPoiRecycler, "field 'hotPoiRecycler'", RecyclerView.class);
    target.hotelBoardTv = Utils.findRequiredViewAsType(source, R.id.hotelBoardTv, "field 'hotelBoardTv'", TextView.class);
    target.hotelBoardRecycler = Utils.findRequiredViewAsType(source, R.id.hotelBoardRecycler, "field 'hotelBoardRecycler'", RecyclerView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CityHotelHotHistoryWidget target = this.target;
    // A second unbind throws, because the first call clears the stored target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.hotPoiTv = null;
    target.hotPoiRecycler = null;
    target.hotelBoardTv = null;
    target.hotelBoardRecycler = null;
    target.deleteButton = null;
  }
}
