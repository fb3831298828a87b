/*
 * Binds a SearchChat item into a chat prompt row by writing its title content into tvChat; nothing
 * else on the row is bound.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchChat;

public class SearchGotoChatProvider extends BaseItemProvider<SearchChat, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.view_search_add_chat;
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchChat item, int position) {
        ((TextView) helper.getView(R.id.tvChat)).setText(item.getTitleContent());

    }
}
