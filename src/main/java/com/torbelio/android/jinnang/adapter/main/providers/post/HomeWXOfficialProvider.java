/*
 * Binds a type 51 row for an official-account promotion in the item_post_wxofficial layout. It
 * fills only two views from the PostItem: the cover image in fivCover and the title text in
 * tvTitle. It has no null handling of its own and no state beyond what the base provider holds.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 微信公众号
 */

public class HomeWXOfficialProvider extends BaseItemProvider<PostItem, BaseViewHolder>{

    @Override
    public int viewType() {
        return 51;
    }

    @Override
    public int layout() {
        return R.layout.item_post_wxofficial;
    }

    @Override
    public void convert(BaseViewHolder holder, PostItem data, int position) {
        FrescoImageView ivCover = holder.getView(R.id.fivCover);
        ivCover.setImageURI(data.getCover());
        holder.setText(R.id.tvTitle,data.getTitle());
    }
}
