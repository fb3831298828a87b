/*
 * Draws a section title row in the destination list from a SearchUgcTitle. Items reach this
 * provider only when getItemIType reports view type 0.
 */
package com.torbelio.android.jinnang.adapter.together.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcTitle;

public class TitleProvider extends BaseItemProvider<SearchUgcTitle, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, SearchUgcTitle iSearchUgcAllType, int position) {
        helper.setText(R.id.tvSearchLabel1, iSearchUgcAllType.getTitle());
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.view_search_ugc_history_title;
    }
}
