/*
 * Shows a HotelSearchCity, the item of view type 2, as a grid cell that holds only the city name.
 */
package com.torbelio.android.hotel.adapter.search;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.HotelSearchCity;

public class HotelCityProvider extends BaseItemProvider<HotelSearchCity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_market_search_hotcity_grid_subitem;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelSearchCity data, int pos) {
        // A null item returns early, so the recycled cell keeps the text it had before.
        if (data == null) return;
        ((TextView) helper.getView(R.id.tvSubItem)).setText(data.getName());
    }

}
