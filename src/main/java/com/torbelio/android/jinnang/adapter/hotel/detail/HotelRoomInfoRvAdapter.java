/*
 * Lists rate-plan policy items, each a title over its content lines. The lines are joined into one
 * text with a newline between neighbours and none at the end, and the content view is hidden when
 * there are no lines.
 */
package com.torbelio.android.jinnang.adapter.hotel.detail;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRatePlan;

public class HotelRoomInfoRvAdapter extends BaseRvAdapter<HotelDetailRatePlan.PolicyDetailItem, BaseViewHolder> {

    public HotelRoomInfoRvAdapter() {
        super(R.layout.item_hotel_room_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailRatePlan.PolicyDetailItem item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Example: content lines A, B and C give A, newline, B, newline, C with nothing after C,
        // while a single line is shown unchanged.
        if (CollectionUtil.isNotEmpty(item.getContent())) {
            String content = "";
            for (int i = 0; i < CollectionUtil.size(item.getContent()); i++) {
                // Each content element is read as a String, so a non-string entry throws
                // ClassCastException.
                content = content.concat(item.getContent().get(i));
                if (i != CollectionUtil.size(item.getContent()) - 1) {
                    content = content.concat("\n");
                }
            }
            helper.setText(R.id.tvContent, content);
        }
        // Visibility is set on every bind, so a recycled row that showed content is hidden again
        // when this item has none.
        helper.setGone(R.id.tvContent, CollectionUtil.isNotEmpty(item.getContent()));
    }
}
