/*
 * Binds each HotelListDes title into the tvDesc text of the search-history board row layout passed
 * to the base adapter; the base class creates the holders and calls convert for each position.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HotelListDes;

public class CityHotelBoardAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder> {


    public CityHotelBoardAdapter() {
        super(R.layout.item_hotel_search_history_board);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListDes item) {
        helper.setText(R.id.tvDesc, item.getTitle());
    }

}
