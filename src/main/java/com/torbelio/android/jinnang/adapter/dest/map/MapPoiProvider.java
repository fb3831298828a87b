/*
 * Binds one map point row under view type 1: names, description, an optional photo, a rank badge
 * on the first three rows when sorting is on, the selection marker from the item's flag, and a
 * ticket block when a price is present. Each branch sets visibility both ways, because holders are
 * reused and would otherwise keep the last item's state.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MapPoiProvider extends BaseItemProvider<MapPoi, BaseViewHolder> {


    /**
     * When false, no row shows a rank badge.
     */
    public boolean isNeedSort = true;

    public MapPoiProvider(boolean isNeedSort) {
        this.isNeedSort = isNeedSort;
    }

    @Override
    public void convert(BaseViewHolder helper, MapPoi item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }

        helper.setText(R.id.tvCnName, item.getName());

        if (TextUtil.isEmpty(item.getCnname())) {
            helper.setVisible(R.id.tvEnName, false);
        } else {
            helper.setVisible(R.id.tvEnName, true);
            helper.setText(R.id.tvEnName, item.getEnname());
        }
        helper.setText(R.id.tvDes, item.getDes());
        if (TextUtil.isEmpty(item.getPhoto())) {
            helper.setVisible(R.id.fivPic, false);
        } else {
            helper.setVisible(R.id.fivPic, true);
            FrescoImageView frescoImageView = helper.getView(R.id.fivPic);
            frescoImageView.setImageURI(item.getPhoto());
        }

        if (!isNeedSort) {
            helper.setGone(R.id.ivNum, false);
        } else {
            // The badge follows the holder's adapter position, not the item. Rows 0, 1 and 2 get
            // marks 1, 2 and 3. A row at position 4 keeps its old image, but the check below hides
            // it.
            if (helper.getAdapterPosition() == 0) {
                helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_1);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_2);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.ivNum, R.drawable.ic_map_list_mark_3);
            }
            if (helper.getAdapterPosition() < 3) {
                helper.setGone(R.id.ivNum, true);
            } else {
                helper.setGone(R.id.ivNum, false);
            }
        }

        // Mirrors the flag that CityPoiMapListAdapter.setSelectPos sets, so a full rebind shows
        // the same state as the payload bind did.
        if (item.isSelecrt()) {
            helper.setVisible(R.id.viewSelect, true);
        } else {
            helper.setVisible(R.id.viewSelect, false);
        }

        // The ticket block needs both a ticket object and a non-empty price. Without the price it
        // stays hidden even when tags exist.
        if (item.getCtrip_ticket() == null || TextUtil.isEmpty(item.getCtrip_ticket().getFormula_price())) {
            helper.setGone(R.id.clTicket, false);
        } else {
            helper.setGone(R.id.clTicket, true);
            if (CollectionUtil.isEmpty(item.getCtrip_ticket().getFormula_tags())) {
                helper.setGone(R.id.tvBook, false);
            } else {
                helper.setGone(R.id.tvBook, true);
                // Only the first tag is shown as the booking label.
                helper.setText(R.id.tvBook, item.getCtrip_ticket().getFormula_tags().get(0));
            }
            helper.setText(R.id.tvPrice, item.getCtrip_ticket().getFormula_price());
        }


    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_map_poi;
    }
}
