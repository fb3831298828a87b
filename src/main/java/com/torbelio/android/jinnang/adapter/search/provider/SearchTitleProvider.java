/*
 * Binds section title rows in combined search results by putting the SearchTitle's content into
 * tvTitle.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchTitle;

public class SearchTitleProvider extends BaseItemProvider<SearchTitle, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchTitle data, int position) {
        ((TextView) helper.getView(R.id.tvTitle)).setText(data.getTitleContent());
    }

    @Override
    public int layout() {
        return R.layout.item_searchall_base_title;
    }

    @Override
    public int viewType() {
        // Type key 8 matches SearchTitle items to the item_searchall_base_title layout.
        return 8;
    }
}
