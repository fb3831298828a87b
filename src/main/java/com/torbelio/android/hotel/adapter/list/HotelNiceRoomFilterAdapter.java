/*
 * Renders nice-room filter tags, styling each by its own selected flag. A selected tag gets a
 * purple gradient with white text, and an unselected one a white rounded shape with translucent
 * black text. Selection lives in the FiltersBean items, so changing it means updating the item and
 * rebinding the row.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Color;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;

import java.util.List;

public class HotelNiceRoomFilterAdapter extends BaseRvAdapter<HotelNiceRoom.FiltersBean, BaseViewHolder> {
    private int selectedColor = Color.WHITE;
    /**
     * Alpha CC out of FF over black, about 80% opaque.
     */
    private int unSelectedColor = Color.parseColor("#CC000000");

    public HotelNiceRoomFilterAdapter() {
        super(R.layout.qh_item_hotel_nice_room_filter_tag);
    }


    @Override
    public void setData(List<HotelNiceRoom.FiltersBean> mData) {
        super.setData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelNiceRoom.FiltersBean item) {
        // A null item returns before any view is set, so the recycled row keeps its previous bind.
        if (item == null) {
            return;
        }
        helper.setText(R.id.desTv, item.getF_name());
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
            helper.setTextColor(R.id.desTv, selectedColor);
        } else {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_bg_corner_round_white);
            helper.setTextColor(R.id.desTv, unSelectedColor);
        }
    }
}
