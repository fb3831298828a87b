/*
 * Binds each policy detail item into a single-layout row with a title and a body whose lines are
 * joined by newlines.
 */
package com.torbelio.android.hotel.adapter.detail;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;

public class HotelRoomInfoRvAdapter extends BaseRvAdapter<HotelDetailRatePlan.PolicyDetailItem, BaseViewHolder> {

    public HotelRoomInfoRvAdapter() {
        super(R.layout.qh_item_hotel_room_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailRatePlan.PolicyDetailItem item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        if (CollectionUtil.isNotEmpty(item.getContent())) {
            // Lines are joined with a newline between them and none at the end, so content A, B, C
            // becomes A, newline, B, newline, C.
            String content = "";
            for (int i = 0; i < CollectionUtil.size(item.getContent()); i++) {
                content = content.concat(item.getContent().get(i));
                if (i != CollectionUtil.size(item.getContent()) - 1) {
                    content = content.concat("\n");
                }
            }
            helper.setText(R.id.tvContent, content);
        }
        // The body's visibility follows whether content has any lines.
        helper.setGone(R.id.tvContent,CollectionUtil.isNotEmpty(item.getContent()));
    }
}
