/*
 * Binds title rows of the multi-type list. A BaseTitleBean's text goes into the btvTitle view of
 * the title layout, and the provider declares view type 1.
 */
package com.torbelio.android.guide.city.ui.rv;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.base.ui.adapter.BaseTitleBean;

public class RvTitleProvider extends BaseItemProvider<BaseTitleBean, BaseViewHolder> {

    public RvTitleProvider() {
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.qy_guide_item_city_guide_title_rv;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseTitleBean data, int position) {
        helper.setText(R.id.btvTitle, data.getTitle());
    }
}
