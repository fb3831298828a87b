/*
 * Binds a board post into item_home_board. convert loads the item's cover URI into the fivCover
 * image view and copies the title and description into the two text views.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeBoardProvider extends BaseItemProvider<PostItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return 46;
    }

    @Override
    public int layout() {
        return R.layout.item_home_board;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item, int position) {
        // The generic getView casts to FrescoImageView, so the layout must hold that type under
        // fivCover.
        FrescoImageView mImageView = helper.getView(R.id.fivCover);
        mImageView.setImageURI(item.getCover());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvDes, item.getDesc());
    }
}
