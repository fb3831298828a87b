/*
 * Binds a view type 1 row: the item's name as title and its content parsed with Html.fromHtml, so
 * markup such as bold tags renders as styled text instead of raw tags.
 */
package com.torbelio.android.order.adapter.insurance.providers;

import android.text.Html;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.bean.insurance.InsuranceDetailItem;
import com.torbelio.order.R;

public class InsuranceTitleContentProvider extends BaseItemProvider<InsuranceDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        // Same layout as the title-only type; the view type alone tells the two apart.
        return R.layout.qyorder_item_insruance_title_content;
    }

    @Override
    public void convert(BaseViewHolder helper, InsuranceDetailItem data, int position) {
        helper.setText(R.id.tvTitle, data.getName());
        helper.setText(R.id.tvContent, Html.fromHtml(data.getContent()));
    }

}
