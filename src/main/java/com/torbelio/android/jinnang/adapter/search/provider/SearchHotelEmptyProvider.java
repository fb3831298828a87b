/*
 * Binds a SearchHotelEmpty into an empty-result row: the item's title content becomes the tip
 * text, and the confirm button is wired for clicks.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchHotelEmpty;

public class SearchHotelEmptyProvider extends BaseItemProvider<SearchHotelEmpty, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.view_hotel_search_empty;
    }

    @Override
    public int viewType() {
        return 29;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotelEmpty item, int position) {
        ((TextView) helper.getView(R.id.tvTips)).setText(item.getTitleContent());
        // addOnClickListener routes taps on tvConfirm to the adapter's child-click handling, so
        // the response comes from whoever listens on the adapter.
        helper.addOnClickListener(R.id.tvConfirm);
    }
}
