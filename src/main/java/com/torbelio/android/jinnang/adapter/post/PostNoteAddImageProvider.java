/*
 * Supplies the row that holds the add-image tile for the post media list. The layout is fixed, so
 * binding does nothing.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;

public class PostNoteAddImageProvider extends BaseItemProvider<Object, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {

    }

    @Override
    public int viewType() {
        // Matches the code the adapter gives to an AddImageObject.
        return PostNoteRvAdapter.TYPE_ADD_IMAGE;
    }


    @Override
    public int layout() {
        return R.layout.item_post_note_add_image;
    }
}
