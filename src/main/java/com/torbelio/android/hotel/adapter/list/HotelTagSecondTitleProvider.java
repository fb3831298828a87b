/*
 * Binds a second title row the same way as a main title row, but shows the subgroup name. The
 * arrow follows the fold state: hidden for HIDE, "expand" with a down arrow for COLLAPSE, and
 * "collapse" with an up arrow otherwise. Its clicks reach the helper, which folds or unfolds the
 * subgroup's tail.
 */
package com.torbelio.android.hotel.adapter.list;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

public class HotelTagSecondTitleProvider extends BaseItemProvider<HotelFilterTag.DataListBean, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_hotel_tag_sort_second_title;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelFilterTag.DataListBean item, int position) {
        helper.setText(R.id.tvTitle, item.getSub_group());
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
        // Matches type 1, which the helper treats as a second title.
        return 1;
    }
}
