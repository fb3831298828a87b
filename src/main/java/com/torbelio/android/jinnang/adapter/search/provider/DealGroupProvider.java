/*
 * Binds a SearchDeal into a grouped deal row showing the type name, a starting price and a photo.
 * The price is wrapped in <em> tags with a fixed suffix and passed to QaTextUtil.getPriceSpaned
 * along with a red price color and a 0.67f factor. That markup marks which part of the text the
 * helper treats as the price.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchDeal;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealGroupProvider extends BaseItemProvider<SearchDeal, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_search_deal_group;
    }

    @Override
    public int viewType() {
        return 19;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchDeal item, int position) {
        ((TextView) holder.getView(R.id.tvGroupName)).setText(item.getType_name());
        // The else branch sets an empty price rather than leaving the view untouched, so a
        // recycled row does not keep an earlier price.
        if (item != null) {
            ((TextView) holder.getView(R.id.tvGroupPrice)).setText(QaTextUtil.getPriceSpaned("<em>" + item.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67f));
        } else {
            ((TextView) holder.getView(R.id.tvGroupPrice)).setText("");
        }
        ((FrescoImageView) holder.getView(R.id.fiv_dealphoto)).setImageURI(item.getPhoto());
    }
}
