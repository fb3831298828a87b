/*
 * Binds the expand/collapse footer of the product list: an expanded footer shows the collapse text
 * with an up arrow, and a collapsed one shows the expand-all text with a down arrow. View type 1
 * is the item type that the enclosing list's click handler treats as this toggle.
 */
package com.torbelio.android.hotel.adapter.provider.product;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.product.MoreFooter;

public class HotelDetailProductFooterProvider extends BaseItemProvider<MoreFooter, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_product_footer;
    }

    @Override
    public void convert(BaseViewHolder holder, MoreFooter item, int position) {
        if (item.isExpand()) {
            holder.setText(R.id.tvMore, holder.itemView.getResources().getString(R.string.qh_collapse));
            holder.setImageResource(R.id.ivArrow, R.drawable.ic_arrow_up_gray);
        } else {
            holder.setText(R.id.tvMore, holder.itemView.getResources().getString(R.string.qh_expand_all));
            holder.setImageResource(R.id.ivArrow, R.drawable.ic_arrow_down_gray);
        }
        // The background is applied as a colour value taken from the item, not as a resource id.
        holder.itemView.setBackgroundColor(item.getBackgroundColor());
    }

    @Override
    public int viewType() {
        return 1;
    }
}
