/*
 * Binds a post into the item_home_24_hot layout. viewType and layout return this provider's fixed
 * type id and layout resource, and convert copies the item's title into tvTitle and its subtitle
 * into tvDes.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;

public class Home24HotProvider extends BaseItemProvider<PostItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 38;
    }

    @Override
    public int layout() {
        return R.layout.item_home_24_hot;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem data, int position) {
        helper.setText(R.id.tvTitle, data.getTitle());
        helper.setText(R.id.tvDes, data.getSub_title());
    }
}
