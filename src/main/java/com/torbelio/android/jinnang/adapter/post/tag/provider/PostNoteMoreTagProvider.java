/*
 * Binds a fixed-label row of the suggested-tag list: it reuses the place-tag layout, never reads
 * the item's data, sets the poi view gone and writes a constant text into tvName.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;

public class PostNoteMoreTagProvider extends BaseItemProvider<ISearchUgcAllType, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_post_note_suggest_tag;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder holder, ISearchUgcAllType data, int position) {
        holder.setGone(R.id.poi, true);
        holder.setText(R.id.tvName, "查看更多");
    }
}
