/*
 * Binds a room type header row with cover, name, optional description, minimum price and an expand
 * arrow. The item's expanded state swaps the price for blank space and flips the arrow between up
 * and down. tvPrice and ivArrow are both registered as click targets.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelDetailRoomTypeProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_room_type;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRoomBean item, int position) {
        FrescoImageView ivPic = helper.getView(R.id.fivPic);
        // An empty cover shows the default room drawable plus the tvNoPic label; each branch sets
        // both views, so recycled holders stay consistent.
        if (TextUtil.isNotEmpty(item.getCover())) {
            ivPic.setImageURI(item.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            ivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }

        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvDescription, item.getDetail_desc());
        // The description's visibility flag follows whether its text is non-empty.
        helper.setGone(R.id.tvDescription, TextUtil.isNotEmpty(item.getDetail_desc()));
        // When the row is expanded, four spaces take the place of the minimum price, so no price
        // is shown while the view still holds text.
        helper.setText(R.id.tvPrice, item.isExpanded() ? "    " : PriceReplaceHtml.getPriceSSB(item.getMin_price()));

        helper.addOnClickListener(R.id.tvPrice);
        helper.addOnClickListener(R.id.ivArrow);

        helper.setImageResource(R.id.ivArrow, item.isExpanded() ? R.drawable.ic_arrow_up_gray : R.drawable.ic_arrow_down_gray);

    }
}
