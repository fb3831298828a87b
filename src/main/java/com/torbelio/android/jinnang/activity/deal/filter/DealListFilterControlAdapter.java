/*
 * Binds each tab bean to a title chip showing its name: a selected tab gets the green gradient
 * background and opaque white text, any other the rounded f5 background and the black_trans80
 * color.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

class DealListFilterControlAdapter extends BaseRvAdapter<ProductList.FiltersBean.TabListBean, BaseViewHolder> {
    public DealListFilterControlAdapter() {
        super(R.layout.item_deal_list_fillter_primary_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductList.FiltersBean.TabListBean item) {
        helper.setText(R.id.title, item.getName());
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.title, R.drawable.shape_bg_rectangle_gradient_green_corner);
            helper.setTextColor(R.id.title, 0XFFFFFFFF);
        } else {
            helper.setBackgroundRes(R.id.title, R.drawable.qh_shape_bg_corner_round_f5);
            helper.setTextColor(R.id.title, helper.itemView.getResources().getColor(R.color.black_trans80));
        }
    }
}
