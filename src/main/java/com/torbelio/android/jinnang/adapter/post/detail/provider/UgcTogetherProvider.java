/*
 * Renders UgcDetail rows of view type 2 with item_ugc_together_list. UgcTogetherViewHolder.convert
 * does all the binding, and no click targets are added.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcTogetherViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcTogetherProvider extends BaseItemProvider<UgcDetail, UgcTogetherViewHolder>{


    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_ugc_together_list;
    }

    @Override
    public void convert(UgcTogetherViewHolder helper, UgcDetail item, int position) {
        // No click targets are registered here, unlike the rows of types 4 and 5.
        helper.convert(item, position);
    }


}
