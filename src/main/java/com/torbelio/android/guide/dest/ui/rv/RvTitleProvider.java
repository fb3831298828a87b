/*
 * Supplies section-title rows as view type 1, which keeps them apart from the guide rows' type 2.
 * Each bind puts only the BaseTitleBean's title into the btvTitle view of its own layout.
 */
package com.torbelio.android.guide.dest.ui.rv;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.base.ui.adapter.BaseTitleBean;

public class RvTitleProvider extends BaseItemProvider<BaseTitleBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.qy_guide_item_dest_guide_title_rv;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseTitleBean data, int position) {
        helper.setText(R.id.btvTitle, data.getTitle());
    }

}
