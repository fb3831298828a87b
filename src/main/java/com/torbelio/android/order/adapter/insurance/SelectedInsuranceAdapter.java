/*
 * Lists the insurance areas already chosen as plain name rows, using InsuranceArea but ignoring
 * its selection and divider flags, unlike InsuranceAreaAdapter.
 */
package com.torbelio.android.order.adapter.insurance;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.order.R;

/**
 * 已选保险险种
 */
public class SelectedInsuranceAdapter extends BaseRvAdapter<InsuranceArea, BaseViewHolder> {

    public SelectedInsuranceAdapter() {
        super(R.layout.qyorder_item_insurance_area_selected);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuranceArea item) {
        holder.setText(R.id.tvAreaName, item.getName());
    }
}
