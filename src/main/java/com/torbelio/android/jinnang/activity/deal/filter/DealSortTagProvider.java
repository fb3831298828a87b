/*
 * Renders one sort-tag chip for a multi-type adapter, using the bean's name as its text. A
 * selected bean gets a green gradient background with white text, and any other bean a
 * rounded-corner background with black text. The look depends only on the bean's isSelected flag,
 * so callers change selection on the data and then rebind.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

public class DealSortTagProvider  extends BaseItemProvider<ProductList.FiltersBean.SubFilterBean, BaseViewHolder> {

    private int  selectedColor = Color.WHITE;
    private int  unSelectedColor = Color.BLACK;
    private int unSelectedColor2 = Color.parseColor("#66000000");


    @Override
    public int viewType() {
        // This provider answers for view type 0 in the adapter.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.qy_item_deal_tag;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductList.FiltersBean.SubFilterBean data, int position) {

        TextView textView = helper.getView(R.id.tvTitle);
        helper.setText(R.id.tvTitle,data.getName());
        if(data.isSelected()){
            helper.setBackgroundRes(R.id.tvTitle,R.drawable.shape_bg_rectangle_green_gradient_corner);
            helper.setTextColor(R.id.tvTitle, selectedColor);
        }else{
            helper.setBackgroundRes(R.id.tvTitle,R.drawable.qh_shape_bg_corner_round_f5);
            helper.setTextColor(R.id.tvTitle, unSelectedColor);
        }
    }
}
