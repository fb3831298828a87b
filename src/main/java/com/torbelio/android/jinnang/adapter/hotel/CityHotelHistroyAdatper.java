/*
 * Shows search-history keywords as a list, putting each string into tvDesc of the
 * item_hotel_search_history_keywords row.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;

public class CityHotelHistroyAdatper extends BaseRvAdapter<String, BaseViewHolder> {


    public CityHotelHistroyAdatper() {
        super(R.layout.item_hotel_search_history_keywords);
    }

    @Override
    protected void convert(BaseViewHolder helper, String keywords) {
        helper.setText(R.id.tvDesc, keywords);
    }


}
