/*
 * Lists HotelFilters district entries as rows of the search-history POI layout. For each row
 * BaseRvAdapter calls convert, which writes only the entry's name into tvDesc, so no other
 * district field appears.
 */
package com.torbelio.android.hotel.adapter.list;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelFilters;

public class CityHotelHotPoiAdapter extends BaseRvAdapter<HotelFilters.District.DistrictBean, BaseViewHolder> {

    public CityHotelHotPoiAdapter() {
        super(R.layout.qh_item_hotel_search_history_pois);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelFilters.District.DistrictBean item) {
        helper.setText(R.id.tvDesc, item.getName());
    }
}
