/*
 * Binds each InsuranceArea to one row of the area layout: the name goes into tvAreaName, the check
 * icon follows the item's selection flag, and the bottom divider follows its show-bottom-line
 * flag.
 */
package com.torbelio.android.order.adapter.insurance;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.order.R;

/**
 * 险种覆盖区域
 */
public class InsuranceAreaAdapter extends BaseRvAdapter<InsuranceArea, BaseViewHolder> {

    public InsuranceAreaAdapter() {
        super(R.layout.qyorder_item_insurance_area);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuranceArea item) {
        holder.setText(R.id.tvAreaName, item.getName());
        // Both branches set the icon and its visibility, so a reused row never keeps the check
        // mark of an earlier selected item.
        if (item.isSelected()) {
            holder.setImageResource(R.id.ivSelected, R.drawable.qyorder_ic_be_selected);
            holder.setGone(R.id.ivSelected, true);
        } else {
            holder.setImageBitmap(R.id.ivSelected, null);
            holder.setGone(R.id.ivSelected, false);
        }
        holder.setVisible(R.id.vBottomLine, item.isShowBottomLine());
    }
}
