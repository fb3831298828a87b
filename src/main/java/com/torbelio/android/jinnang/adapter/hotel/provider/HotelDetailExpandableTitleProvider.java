/*
 * Binds an expandable section title row by setting its text and painting its background from the
 * item, with a grey resource colour as the default.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailExpandableTitle;

public class HotelDetailExpandableTitleProvider extends BaseItemProvider<HotelDetailExpandableTitle, BaseViewHolder> {

    @Override
    public int viewType() {
        return 19;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_expandable_title;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailExpandableTitle item, int position) {
        int bgColor = item.getBackgroundColor();
        // Zero is taken to mean no colour was given; since zero is also fully transparent, an item
        // cannot ask for a transparent background.
        if (bgColor == 0) {
            bgColor = helper.itemView.getContext().getResources().getColor(R.color.qa_f5f5f5);
        }
        helper.itemView.setBackgroundColor(bgColor);

        helper.setText(R.id.tvText, item.getText());
    }
}
