/*
 * Binds a DestItem into a point-of-interest row with photo, names, sold count, minimum price, an
 * optional tag badge and a rank marker. The rank marker reads the holder's adapter position
 * instead of the position argument. Only the first three adapter positions get a marker image and
 * keep it visible.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.DestItem;

public class PoiWithTicketProvider extends BaseItemProvider<DestItem, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_searchall_poi_with_ticket;
    }

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public void convert(BaseViewHolder holder, DestItem item, int position) {
        holder.setFrescoImage(R.id.fivPhoto, item.getPhoto());
        holder.setText(R.id.tv_title_cn, item.getPoi_name());
        holder.setText(R.id.tv_title_en, item.getDes());
        holder.setText(R.id.tvSold, item.getSale_count());
        holder.setText(R.id.tvPrice, item.getMin_price());
        // With no tags the tvBook badge is turned off; otherwise only the first tag in the list is
        // shown.
        if (CollectionUtil.isEmpty(item.getTags())) {
            holder.setGone(R.id.tvBook, false);
        } else {
            holder.setGone(R.id.tvBook, true);
            holder.setText(R.id.tvBook, item.getTags().get(0));
        }
        // Adapter positions 0, 1 and 2 get the first, second and third mark drawables; the row at
        // adapter position 1, for example, shows ic_map_list_mark_2.
        if (holder.getAdapterPosition() == 0) {
            holder.setImageResource(R.id.ivNum, com.torbelio.android.jinnang.R.drawable.ic_map_list_mark_1);
        } else if (holder.getAdapterPosition() == 1) {
            holder.setImageResource(R.id.ivNum, com.torbelio.android.jinnang.R.drawable.ic_map_list_mark_2);
        } else if (holder.getAdapterPosition() == 2) {
            holder.setImageResource(R.id.ivNum, com.torbelio.android.jinnang.R.drawable.ic_map_list_mark_3);
        }
        // The marker is visible only below position 3; from position 3 on it is hidden, so an
        // image left on a recycled view does not show.
        if (holder.getAdapterPosition() < 3) {
            holder.setGone(R.id.ivNum, true);
        } else {
            holder.setGone(R.id.ivNum, false);
        }
    }
}
