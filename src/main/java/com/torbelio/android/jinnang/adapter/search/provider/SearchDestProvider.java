/*
 * Binds destination search results, with one class serving several view types. The constructor's
 * type is returned as the view type and picks the layout: 12 selects the place layout and any
 * other value the destination layout. convert accepts any object but binds only DestItem, filling
 * photo, names, parent names and an optional ticket block.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchDestProvider extends BaseItemProvider<Object, BaseViewHolder> {

    /**
     * Both viewType and layout come from this value, so instances built with different types
     * register as separate row kinds.
     */
    private int type;

    public SearchDestProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return type == 12 ? R.layout.item_search_place_poi : R.layout.item_search_dest;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        if (item == null) {
            return;
        }
        // Items of any other class leave the row as it was inflated or recycled.
        if (item instanceof DestItem) {
            invalidateItemData_SEARCH_DESTION_ITEM(holder, (DestItem) item);
        }
    }

    private void invalidateItemData_SEARCH_DESTION_ITEM(BaseViewHolder holder, DestItem item) {
        ((FrescoImageView) holder.getView(R.id.fiv_des_photo)).setImageURI(item.getPhoto());
        holder.setText(R.id.tv_des_cn_name, item.getCnname());
        holder.setText(R.id.tv_des_en_name, item.getEnname());
        // The two parent names are joined with two spaces, so "A" and "B" give "A  B".
        holder.setText(R.id.tv_dest_parent, item.getParentname() + "  " + item.getParent_parentname());
        // The more arrow is switched off for every destination row bound here.
        holder.setGone(R.id.ivMore, false);

        View view = holder.getView(R.id.clTicket);
        // The ticket block shows only when a ticket object exists and its formula price is
        // non-empty. Inside it, the tvBook badge shows the first formula tag, or is turned off
        // when there are no tags.
        if (item.getCtrip_ticket() != null && TextUtil.isNotEmpty(item.getCtrip_ticket().getFormula_price())) {
            ViewUtil.showView(view);
            if (CollectionUtil.isEmpty(item.getCtrip_ticket().getFormula_tags())) {
                holder.setGone(R.id.tvBook, false);
            } else {
                holder.setGone(R.id.tvBook, true);
                holder.setText(R.id.tvBook, item.getCtrip_ticket().getFormula_tags().get(0));
            }
            holder.setText(R.id.tvPrice, item.getCtrip_ticket().getFormula_price());
        } else {
            ViewUtil.goneView(view);
        }
    }


}
