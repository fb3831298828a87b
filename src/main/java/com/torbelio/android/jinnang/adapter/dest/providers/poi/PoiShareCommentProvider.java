/*
 * Binds a shared review's text row, writing the comment into one text view only when it is
 * non-empty. A null item or an empty comment leaves the recycled view's earlier text in place.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.poi.PoiCommentData;

public class PoiShareCommentProvider extends BaseItemProvider<PoiCommentData, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_poi_comment_layout;
    }

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public void convert(BaseViewHolder helper, PoiCommentData data, int position) {
        if (data == null) {
            return;
        }

        if (TextUtil.isNotEmpty(data.getComment())) {
            helper.setText(R.id.tvComment, data.getComment());
        }

    }
}
