/*
 * Shows an empty-search row: the item's title content becomes the tip text, and the confirm button
 * is registered for child clicks through the holder. The row reports view type 29 to its adapter.
 */
package com.torbelio.android.hotel.adapter.list;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.SearchHotelEmpty;

public class SearchHotelEmptyProvider extends BaseItemProvider<SearchHotelEmpty, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_view_hotel_search_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotelEmpty item, int position) {
        TextView textView = helper.getView(R.id.tvTips);
        textView.setText(item.getTitleContent());
        helper.addOnClickListener(R.id.tvConfirm);
    }

    @Override
    public int viewType() {
        return 29;
    }
}
