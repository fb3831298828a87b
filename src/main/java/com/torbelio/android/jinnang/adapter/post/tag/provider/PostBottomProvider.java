/*
 * Footer row for CommonBottom items that inflates the common footer layout and binds no data.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.CommonBottom;

public class PostBottomProvider extends BaseItemProvider<CommonBottom, BaseViewHolder> {

    /**
     * Reported by viewType(); stays 14 unless the int constructor replaces it.
     */
    int type = 14;

    public PostBottomProvider() {
    }

    public PostBottomProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    /**
     * Left empty: the footer shows only what its layout holds, whatever the data or position.
     */
    @Override
    public void convert(BaseViewHolder holder, CommonBottom data, int position) {
    }

    @Override
    public int layout() {
        return R.layout.view_common_footer;
    }
}
