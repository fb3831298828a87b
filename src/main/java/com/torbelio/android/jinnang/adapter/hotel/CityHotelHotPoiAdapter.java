/*
 * Binds each hot-POI filter entry's name into the tvDesc text of the search-history POI row
 * layout; the base adapter inflates that layout and calls convert for each item.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;

public class CityHotelHotPoiAdapter extends BaseRvAdapter<HotelFilters.PoisBean, BaseViewHolder> {


    public CityHotelHotPoiAdapter() {
        super(R.layout.item_hotel_search_history_pois);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelFilters.PoisBean item) {
        helper.setText(R.id.tvDesc, item.getName());
    }
}
