/*
 * Binds a recommended destination (MainDealRecommendDest.Dest) into the same single-text layout
 * SearchDealHistoryProvider uses, writing its name into tvSubItem.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MainDealRecommendDest;

public class SearchDealHotDestProvider extends BaseItemProvider<MainDealRecommendDest.Dest, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_search_deal_hot_dest;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder, MainDealRecommendDest.Dest item, int position) {
        // A null item is skipped, and the recycled row keeps its previous name.
        if (item == null) {
            return;
        }
        ((TextView) holder.getView(R.id.tvSubItem)).setText(item.getName());
    }
}
