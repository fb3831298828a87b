/*
 * Renders a section title row of the detail discount list under viewType 2, matching
 * ITEM_TYPE_TITLE, with a per-item bottom margin.
 */
package com.torbelio.android.order.adapter.holder;

import android.widget.LinearLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.deal.DealCouponTitle;
import com.torbelio.order.R;

public class DealDetailCouponTitleProvider extends BaseItemProvider<DealCouponTitle, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_item_deal_coupon_list_title;
    }

    @Override
    public void convert(BaseViewHolder helper, DealCouponTitle data, int position) {
        helper.setText(R.id.tvTitle, data.getTitle());

        // Only the bottom margin changes per item. Left, top and right are kept from the title
        // view's current layout params, which must be LinearLayout params for the cast to hold.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) helper.getView(R.id.tvTitle).getLayoutParams());

        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, data
                .getBottomMargin());
    }
}
