/*
 * Binds a label row of the suggested-tag list from its own layout: the text is a fixed string and
 * the item's data is never read. Only the text colour changes: grey when the owning adapter has
 * isForBiuTogether set, translucent black otherwise.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.tag.PostNoteTopTagSuggestRvAdapter;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

public class PostNoteSuggestTagProvider extends BaseItemProvider<ISearchUgcAllType, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_post_note_suggest_tag_suggest;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public void convert(BaseViewHolder holder, ISearchUgcAllType data, int position) {
        holder.setText(R.id.tvName, "猜你去过");
        if(isBiuTogether(holder)) {
            holder.setTextColor(R.id.tvName, ResourcesUtil.getColor(R.color.gray_757575));
        }else{
            holder.setTextColor(R.id.tvName, ResourcesUtil.getColor(R.color.black_trans80));
        }
    }
    /**
     * Same check as the other tag providers: any adapter other than PostNoteTopTagSuggestRvAdapter
     * counts as false.
     */
    private boolean isBiuTogether(BaseViewHolder holder) {
        BaseRvAdapter adapter = holder.getAdapter();
        if(adapter instanceof PostNoteTopTagSuggestRvAdapter){
            return ((PostNoteTopTagSuggestRvAdapter)adapter).isForBiuTogether;
        }
        return false;
    }
}
