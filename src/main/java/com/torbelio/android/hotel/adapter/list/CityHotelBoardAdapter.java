/*
 * Binds each HotelListDes item to a row of the search-history board layout. BaseRvAdapter calls
 * convert once per row, and convert writes only the item's title into tvDesc.
 */
package com.torbelio.android.hotel.adapter.list;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.selection.HotelListDes;

public class CityHotelBoardAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder> {

    public CityHotelBoardAdapter() {
        super(R.layout.qh_item_hotel_search_history_board);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListDes item) {
        helper.setText(R.id.tvDesc, item.getTitle());
    }
}
