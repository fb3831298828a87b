/*
 * Binds one filter sub-type row in a RecyclerView. When the item has a real selection, the row
 * shows that choice's name and puts the title and arrow in the selected state. Otherwise it shows
 * the sub-type's default title and clears the selected state.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

class DealListFilterSubAdapter extends BaseRvAdapter<ProductList.FiltersBean.SubTypeData, BaseViewHolder> {


    public DealListFilterSubAdapter() {
        super(R.layout.item_deal_list_fillter_sub_title);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductList.FiltersBean.SubTypeData item) {
        final TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        final ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);

        // A null selected bean, an empty id or the id "0" all count as no selection, so an option
        // whose id is "0" still shows the default title.
        if (item.getSelectedBean() != null && !TextUtil.isEmpty(item.getSelectedBean().getId()) && !TextUtils.equals(item.getSelectedBean().getId(), "0")) {
            // Departure-place and date choices get the "出发" (depart) suffix, so a selected name X
            // reads "X出发". Other types show the bare name.
            if (item.getType()==ProductList.FiltersBean.SubType.SOURCE_PLACE||item.getType()==ProductList.FiltersBean.SubType.DATE) {
                tvTitle.setText(String.format("%s出发", item.getSelectedBean().getName()));
            }else {
                tvTitle.setText(item.getSelectedBean().getName());
            }
            tvTitle.setSelected(true);
            ivArrow.setSelected(true);
        } else {

            tvTitle.setText(item.getType().title);
            tvTitle.setSelected(false);
            ivArrow.setSelected(false);
        }


    }

}
