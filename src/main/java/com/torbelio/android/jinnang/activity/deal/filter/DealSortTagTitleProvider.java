/*
 * Binds a title row of the sort tag list. It shows the group name and an arrow label whose text
 * and icon follow the group's expand state: the arrow is hidden for HIDE, shows an expand prompt
 * with a down arrow for COLLAPSE, and shows a collapse prompt with an up arrow for any other
 * state. The arrow is a child click target, so taps on it reach the adapter's child click
 * listener, which inserts or removes the group's extra options.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

public class DealSortTagTitleProvider extends BaseItemProvider<ProductList.FiltersBean.SubFilterBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return DealSortTagRvAdapter.IDealTag.TYPE_MAIN_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.qy_item_deal_tag_sort_title;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductList.FiltersBean.SubFilterBean data, int position) {
        helper.setText(R.id.tvTitle, data.getName());
        if(data.isExpand() == HotelFilterTag.State.HIDE){
            helper.setVisible(R.id.tvArrow, false);
        }else if(data.isExpand() == HotelFilterTag.State.COLLAPSE){
            helper.setVisible(R.id.tvArrow, true);
            helper.setText(R.id.tvArrow, helper.itemView.getContext().getString(R.string.expand));
            ((TextView)helper.getView(R.id.tvArrow)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_down_gray_full, 0);
        }else{
            helper.setVisible(R.id.tvArrow, true);
            helper.setText(R.id.tvArrow, helper.itemView.getContext().getString(R.string.collapse));
            ((TextView)helper.getView(R.id.tvArrow)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_up_gray_full, 0);
        }
        // Registered on every bind, including the HIDE case where the arrow is not visible.
        helper.addOnClickListener(R.id.tvArrow);
    }
}
