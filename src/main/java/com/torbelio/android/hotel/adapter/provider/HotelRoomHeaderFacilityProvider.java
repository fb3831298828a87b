/*
 * Renders one facility from the hotel search filters as a text row under view type 12, showing its
 * name in the black_trans80 color.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSearchFilters;

public class HotelRoomHeaderFacilityProvider extends BaseItemProvider<HotelSearchFilters.Facilities,BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_facilities;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelSearchFilters.Facilities item, int position) {

        TextView tvNmae = (TextView) holder.getView(R.id.tvName);
        // The color is set on every bind, so a recycled row always returns to this color.
        tvNmae.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black_trans80));
        // The name goes through TextUtil.filterNull before it is set.
        tvNmae.setText(TextUtil.filterNull(item.getName()));
    }

    @Override
    public int viewType() {
        return 12;
    }
}
