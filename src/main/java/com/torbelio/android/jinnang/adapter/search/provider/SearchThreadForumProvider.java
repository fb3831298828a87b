/*
 * Binds the forum entrance row of thread search results, showing the matched forum's name or a
 * default label and exposing an "all forums" button.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;

public class SearchThreadForumProvider extends BaseItemProvider<SearchKeyWord, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchKeyWord data, int position) {
        // The forum name is used only when the whole chain from item to forum exists and the forum
        // has a non-empty fid; e.g. forum name "Tokyo" shows "Tokyo版".
        if (data != null && data.getInfo() != null && data.getInfo().getForum() != null && TextUtil.isNotEmpty(data.getInfo().getForum().getFid())) {
            helper.setText(R.id.tvFourmName, data.getInfo().getForum().getName() + "版");
        } else {
            helper.setText(R.id.tvFourmName, R.string.qyer_forum);
        }
        // Registers tvAllForum for child clicks, which are handled outside this provider.
        helper.addOnClickListener(R.id.tvAllForum);
    }

    @Override
    public int layout() {
        return R.layout.view_search_thread_forum_entrance;
    }

    @Override
    public int viewType() {
        return 5;
    }
}
