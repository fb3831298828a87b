/*
 * Renders UgcDetail rows of view type 1 with item_ugc_detail_list. Every field assignment is left
 * to UgcDetailViewHolder, and no click targets are registered here.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcDetailProvider extends BaseItemProvider<UgcDetail, UgcDetailViewHolder>{


    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_ugc_detail_list;
    }

    @Override
    public void convert(UgcDetailViewHolder helper, UgcDetail item, int position) {
        // All binding logic, including any use of the row position, lives in the holder's convert.
        helper.convert(item, position);
    }


}
