/*
 * Binds one ProductList.Product to a product card: photo, title, price, sold count and source
 * mark. Self-supported products get an icon drawn in front of the title.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class GlobalDealProductProvider extends BaseItemProvider<ProductList.Product, BaseViewHolder> {


    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_all_deal_product;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductList.Product item, int position) {
        // A null item leaves the recycled view showing whatever the previous bind set.
        if(item == null)
            return;

        FrescoImageView fivPhoto2 = (FrescoImageView) helper.getView(R.id.fivPhoto);
        fivPhoto2.setImageURI(item.getPhoto());

        TextView tvTitle22 = (TextView) helper.getView(R.id.tvTitle);
        // For self-supported items the title is built as a spannable: the ic_qy_self_support
        // drawable, then a space, then the title text. Both branches set the title, so a recycled
        // view never keeps the old icon.
        if (item.getIs_self_support()) {
            tvTitle22.setText(new SpannableStringUtils.Builder().setResourceId(R.drawable.ic_qy_self_support).append(" ").append(item.getTitle()).create());
        } else {
            tvTitle22.setText(item.getTitle());
        }
        helper.setText(R.id.tvPrice, item.getPrice());
        helper.setText(R.id.tvSold, item.getSold());
        helper.setText(R.id.tvSourcePlace, item.getMark());

    }

}
