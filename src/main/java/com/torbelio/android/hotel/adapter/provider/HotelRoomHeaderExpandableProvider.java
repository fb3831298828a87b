/*
 * Supplies a static row under view type 19: it inflates qh_item_hotel_room_expandable_arrow and
 * binds nothing from its bean, so every such row looks the same.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelRoomHeaderExpandableBean;

public class HotelRoomHeaderExpandableProvider  extends BaseItemProvider<HotelRoomHeaderExpandableBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_room_expandable_arrow;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelRoomHeaderExpandableBean bean, int position) {

    }

    @Override
    public int viewType() {
        return 19;
    }
}
