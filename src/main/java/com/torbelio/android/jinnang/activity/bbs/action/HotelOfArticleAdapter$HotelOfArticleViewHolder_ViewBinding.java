/*
 * Connects the six views of one hotel card in an inflated item view to the matching fields of a
 * HotelOfArticleViewHolder, and clears those fields again on unbind.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelOfArticleAdapter$HotelOfArticleViewHolder_ViewBinding implements Unbinder {
  private HotelOfArticleAdapter.HotelOfArticleViewHolder target;

  public HotelOfArticleAdapter$HotelOfArticleViewHolder_ViewBinding(
      HotelOfArticleAdapter.HotelOfArticleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the item layout must contain all six ids.
    target.hotelIv = Utils.findRequiredViewAsType(source, R.id.hotelIv, "field 'hotelIv'", FrescoImageView.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotelName, "field 'hotelName'", TextView.class);
    target.hotelEnglishName = Utils.findRequiredViewAsType(source, R.id.hotelEnglishName, "field 'hotelEnglishName'", TextView.class);
    target.hotelStar = Utils.findRequiredViewAsType(source, R.id.hotelStar, "field 'hotelStar'", TextView.class);
    target.hotelPrice = Utils.findRequiredViewAsType(source, R.id.hotelPrice, "field 'hotelPrice'", TextView.class);
    target.hotelPriceTail = Utils.findRequiredViewAsType(source, R.id.hotelPriceTail, "field 'hotelPriceTail'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelOfArticleAdapter.HotelOfArticleViewHolder target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelIv = null;
    target.hotelName = null;
    target.hotelEnglishName = null;
    target.hotelStar = null;
    target.hotelPrice = null;
    target.hotelPriceTail = null;
  }
}
