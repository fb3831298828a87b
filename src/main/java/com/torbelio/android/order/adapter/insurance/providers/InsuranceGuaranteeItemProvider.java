/*
 * Binds a guarantee row of view type 3 that shows a title and its money amount, and decides the
 * bottom divider by looking at the type of the row that follows.
 */
package com.torbelio.android.order.adapter.insurance.providers;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.insurance.InsuranceGuaranteeItem;
import com.torbelio.order.R;

public class InsuranceGuaranteeItemProvider extends BaseItemProvider<InsuranceGuaranteeItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_insurance_guarantee_item;
    }

    @Override
    public void convert(BaseViewHolder helper, InsuranceGuaranteeItem data, int position) {
        helper.setText(R.id.tvTitle, data.getTitle());
        helper.setText(R.id.tvContent, data.getMoney());
        // hide the bottom line when the next item is also a guarantee item
        int itemType = helper.getAdapter().getItemViewType(position + 1 + helper.getAdapter().getHeaderLayoutCount());
        if (itemType != viewType()) {
            helper.setVisible(R.id.viewBottomLine, true);
        } else {
            helper.setVisible(R.id.viewBottomLine, false);
        }
    }

}
