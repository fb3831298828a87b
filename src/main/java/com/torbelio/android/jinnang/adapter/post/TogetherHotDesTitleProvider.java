/*
 * Binds a section title in the hot place list, reusing the search history title layout.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlaceTitle;

public class TogetherHotDesTitleProvider extends BaseItemProvider<TogetherHotPlaceTitle,
        BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, TogetherHotPlaceTitle item, int position) {
        // The title text goes into the layout's first label.
        helper.setText(R.id.tvSearchLabel1, item.getTitle());
    }

    @Override
    public int viewType() {
        return IHotPlaceAdapterType.TYPE_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.view_search_ugc_history_title;
    }
}
