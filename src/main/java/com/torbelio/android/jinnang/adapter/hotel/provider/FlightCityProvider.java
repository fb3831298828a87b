/*
 * Renders one hot-city cell of the flight city picker under view type 5, showing the name of a
 * departure (HotDest) or destination (HotDestination) item in tvSubItem.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.ISearchHotelItem;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlight;

/**
 * 功能说明: 机票顶部城市选择
 */
public class FlightCityProvider extends BaseItemProvider<ISearchHotelItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_market_search_hotcity_grid_subitem;
    }

    @Override
    public void convert(BaseViewHolder helper, ISearchHotelItem item, int position) {
        if (item == null) {
            return;
        }
        // Both item classes only share the ISearchHotelItem type, so each needs its own cast to
        // reach getName; items of any other type set no text.
        if (item instanceof MarketHomeFlight.HotDest) {
            helper.setText(R.id.tvSubItem, ((MarketHomeFlight.HotDest) item).getName());
        } else if (item instanceof MarketHomeFlight.HotDestination) {
            helper.setText(R.id.tvSubItem, ((MarketHomeFlight.HotDestination) item).getName());
        }
    }
}
