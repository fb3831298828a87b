/*
 * Binds a SearchDealHistory entry into a single-text row by writing its name into tvSubItem; the
 * layout is shared with SearchDealHotDestProvider.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchDealHistory;

public class SearchDealHistoryProvider extends BaseItemProvider<SearchDealHistory, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_search_deal_hot_dest;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchDealHistory item, int position) {
        // A null item is skipped, and the recycled row keeps its old text.
        if (item == null) {
            return;
        }
        ((TextView) holder.getView(R.id.tvSubItem)).setText(item.getName());
    }
}
