/*
 * Binds one search-history row of a user-content search: an icon chosen from the item's type code
 * and the keyword text. A null item is skipped without touching the view.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.widget.ImageView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;

public class UgcHistoryItemAdapter extends BaseRvAdapter<SearchUgcItem, BaseViewHolder> {

    public UgcHistoryItemAdapter() {
        super(R.layout.item_ugc_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUgcItem item) {
        if (item == null) {
            return;
        }
        // Codes 0, 1 and 2 pick the topic, place and hotel icons; any other code leaves the icon
        // unchanged, so a recycled row can keep its previous icon.
        if (item.getType().equals("0")) {
            ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_topic);
        } else if (item.getType().equals("1")) {
            ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_poi);
        } else if (item.getType().equals("2")) {
            ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_hotel);
        }
        // The name is set for every non-null item, whatever its type.
        helper.setText(R.id.tvKeyWord,item.getName());
    }
}
