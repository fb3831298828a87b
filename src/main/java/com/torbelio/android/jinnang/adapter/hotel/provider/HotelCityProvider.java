/*
 * Shows a hotel search city in a grid cell by writing its name into the sub-item text view. A null
 * item leaves the cell untouched. It registers view type 2 with its own grid-cell layout, apart
 * from the title (3) and result (4) providers.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchCity;

public class HotelCityProvider extends BaseItemProvider<HotelSearchCity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HotelSearchCity data, int position) {
        if (null == data) {
            return;
        }
        TextView itemView = helper.getView(R.id.tvSubItem);
        itemView.setText(data.getName());
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_market_search_hotcity_grid_subitem;
    }

}
