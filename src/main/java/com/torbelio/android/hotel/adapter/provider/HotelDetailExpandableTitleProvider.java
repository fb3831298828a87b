/*
 * Binds an expandable-detail title row of view type 19, setting its text and a background colour.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;

public class HotelDetailExpandableTitleProvider extends BaseItemProvider<HotelDetailExpandableTitle, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_expandable_title;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailExpandableTitle item, int position) {
        //Background色赋值
        int mItemBackgroundColor = item.getBackgroundColor();
        // Zero, which is also fully transparent, means no colour was given, so the light grey
        // qa_f5f5f5 resource is used instead.
        if (mItemBackgroundColor == 0) {
            mItemBackgroundColor = helper.itemView.getContext().getResources().getColor(R.color.qa_f5f5f5);
        }
        // Set on every bind so a reused row never keeps a previous item's colour.
        helper.itemView.setBackgroundColor(mItemBackgroundColor);

        helper.setText(R.id.tvText, item.getText());
    }

    @Override
    public int viewType() {
        return 19;
    }
}
