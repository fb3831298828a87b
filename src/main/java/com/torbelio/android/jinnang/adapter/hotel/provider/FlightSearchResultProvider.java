/*
 * Binds one fuzzy flight-search hit, registered as view type 6, onto the shared place-suggestion
 * row: the result's name fills the main label and its description fills the country label.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlight;

/**
 * 功能说明: 机票模糊搜索结果
 */
public class FlightSearchResultProvider extends BaseItemProvider<MarketHomeFlight.SearchResult, BaseViewHolder> {

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_search_auto_item_place;
    }

    @Override
    public void convert(BaseViewHolder helper, MarketHomeFlight.SearchResult item, int position) {
        if (item == null) {
            return;
        }
        TextView tvItemName = (TextView) helper.getView(R.id.tv_item_name);
        tvItemName.setText(item.getName());
        TextView tvItemCountryName = (TextView) helper.getView(R.id.tv_item_country_name);
        tvItemCountryName.setText(item.getDesc());
        // The short divider belongs to the shared suggestion layout and is hidden on every flight
        // result bind, whatever a previous bind of the row left there.
        helper.setVisible(R.id.view_short_line, false);
    }
}
