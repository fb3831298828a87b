/*
 * Binds a PDF instruction row of view type 2, filling only tvName with the instruction's name; the
 * row shows no other field of the instruction.
 */
package com.torbelio.android.order.adapter.insurance.providers;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.order.R;

public class InsurancePdfProvider extends BaseItemProvider<InsuranceProductsInfo.InsuranceInstruction, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_item_insurance_detail_pdf;
    }

    @Override
    public void convert(BaseViewHolder helper, InsuranceProductsInfo.InsuranceInstruction data, int position) {
        helper.setText(R.id.tvName, data.getName());
    }

}
