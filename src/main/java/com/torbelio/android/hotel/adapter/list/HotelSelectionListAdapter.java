/*
 * Binds HotelListDes items into a single-layout list where each row shows a title, an optional
 * hotels description and a cover image loaded through Fresco.
 */
package com.torbelio.android.hotel.adapter.list;

import android.text.TextUtils;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.selection.HotelListDes;

import java.util.List;

public class HotelSelectionListAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder> {

    public HotelSelectionListAdapter() {
        super(R.layout.qh_view_hotel_selection_list_item);
    }

    @Override
    public void setData(List<HotelListDes> data) {
        super.setData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelListDes hotelDes) {
        holder.setText(R.id.tvTitle, hotelDes.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either one hides tvDes. The else branch
        // makes it visible again on a recycled row.
        if (TextUtils.isEmpty(hotelDes.getHotels())) {
            holder.setVisible(R.id.tvDes, false);
        } else {
            holder.setVisible(R.id.tvDes, true);
            holder.setText(R.id.tvDes, hotelDes.getHotels());
        }
        // The cast needs fivPic in the row layout to be a FrescoImage.
        FrescoImage frescoImage = (FrescoImage) holder.getView(R.id.fivPic);
        frescoImage.setImageURI(hotelDes.getCover());
    }

}
