/*
 * Binds a main title row: the group name, plus an arrow whose text and icon follow the fold state.
 * HIDE hides the arrow, COLLAPSE offers "expand" with a down arrow, and any other state offers
 * "collapse" with an up arrow. The arrow is registered for child clicks, which reach the helper's
 * onItemChildClick and flip the state.
 */
package com.torbelio.android.hotel.adapter.list;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

public class HotelTagMainTitleProvider extends BaseItemProvider<HotelFilterTag, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_hotel_tag_sort_main_title;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelFilterTag item, int position) {
        helper.setText(R.id.tvTitle, item.getGroup());
        if (item.isExpand() == HotelFilterTag.State.HIDE) {
            helper.setVisible(R.id.tvArrow, false);
        } else if (item.isExpand() == HotelFilterTag.State.COLLAPSE) {
            helper.setVisible(R.id.tvArrow, true);
            helper.setText(R.id.tvArrow, helper.itemView.getContext().getString(R.string.expand));
            ((TextView)helper.getView(R.id.tvArrow)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_down_gray_full, 0);
        } else {
            helper.setVisible(R.id.tvArrow, true);
            helper.setText(R.id.tvArrow, helper.itemView.getContext().getString(R.string.collapse));
            ((TextView)helper.getView(R.id.tvArrow)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_up_gray_full, 0);
        }
        // Without this registration, arrow taps would not reach the child click listener.
        helper.addOnClickListener(R.id.tvArrow);
    }

    @Override
    public int viewType() {
        // Matches type 0, which the helper treats as a main title.
        return 0;
    }
}
