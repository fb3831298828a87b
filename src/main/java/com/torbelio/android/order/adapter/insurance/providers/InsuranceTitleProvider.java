/*
 * Binds a view type 0 row, a heading only: it reuses the title-with-content layout, fills the
 * title from the item's name and hides the content view.
 */
package com.torbelio.android.order.adapter.insurance.providers;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.insurance.InsuranceDetailItem;
import com.torbelio.order.R;

public class InsuranceTitleProvider extends BaseItemProvider<InsuranceDetailItem, BaseViewHolder> {


    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_item_insruance_title_content;
    }

    @Override
    public void convert(BaseViewHolder helper, InsuranceDetailItem data, int position) {
        helper.setText(R.id.tvTitle, data.getName());
        // tvContent exists in the shared layout, but a heading carries no content, so it is
        // switched off here.
        helper.setGone(R.id.tvContent, false);
    }

}
