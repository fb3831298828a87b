/*
 * Shows a list of plain strings, one per row of the search-history keyword layout. Each string is
 * written unchanged into tvDesc when BaseRvAdapter calls convert for that row.
 */
package com.torbelio.android.hotel.adapter.list;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;

public class CityHotelHistroyAdatper extends BaseRvAdapter<String, BaseViewHolder> {

    public CityHotelHistroyAdatper() {
        super(R.layout.qh_item_hotel_search_history_keywords);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvDesc, item);
    }
}
