/*
 * Binds and handles the expand/collapse row under a ticket list. The row's label and arrow follow
 * the list's showMore flag. onClick flips that flag, splices the list's extra tickets into or out
 * of the adapter data, and then rebinds this row so its label matches the new state.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetailTicket;

public class TicketItemSeeMoreProvider extends BaseItemProvider<PoiDetailTicket.TicketList, BaseViewHolder> {
    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public int layout() {
        return R.layout.item_poi_ticket_see_more;
    }

    @Override
    public void convert(BaseViewHolder helper, PoiDetailTicket.TicketList entity, int position) {
        // Collapsed shows a down arrow and "查看更多N个", with N from getMoreSize(); expanded shows an
        // up arrow and "收起".
        if (!entity.isShowMore()) {
            helper.setBackgroundRes(R.id.ivArrow, R.drawable.ic_gray_arrow_down);
            helper.setText(R.id.tvSeeMore, String.format("查看更多%s个", entity.getMoreSize()));
        } else {
            helper.setBackgroundRes(R.id.ivArrow, R.drawable.ic_gray_arrow_up);
            helper.setText(R.id.tvSeeMore, "收起");
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, PoiDetailTicket.TicketList data, int position) {
        super.onClick(helper, data, position);
        // Any exception thrown below is printed and swallowed, after showMore has already been
        // flipped.
        try {
            // Collapsing removes every extra ticket from the data. It reports the removed range as
            // starting one past the adapter index of getTicket().get(2), with a length equal to
            // the extra-ticket count.
            if (data.isShowMore()) {
                data.setShowMore(false);
                if (CollectionUtil.isNotEmpty(data.getTempTicket())) {
                    helper.getAdapter().getData().removeAll(data.getTempTicket());
                    helper.getAdapter().notifyItemRangeRemoved(helper.getAdapter().getData().indexOf(data.getTicket().get(2)) + 1,
                            CollectionUtil.size(data.getTempTicket()));
                    helper.getAdapter().notifyItemChanged(helper.getAdapter().getData().indexOf(data));
                }
            } else {
                data.setShowMore(true);
                if (CollectionUtil.isNotEmpty(data.getTempTicket())) {
                    // Expanding inserts the extras at this row's position and pushes the row below
                    // them; e.g. with the row at 5 and 4 extras, the extras fill 5–8 and the row
                    // moves to 9, which indexOf finds again.
                    helper.getAdapter().getData().addAll(position, data.getTempTicket());
                    helper.getAdapter().notifyItemRangeInserted(position, CollectionUtil.size(data.getTempTicket()));
                    helper.getAdapter().notifyItemChanged(helper.getAdapter().getData().indexOf(data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
