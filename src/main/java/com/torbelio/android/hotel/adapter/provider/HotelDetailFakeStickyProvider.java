/*
 * Registers item_hotel_detail_fake_sticky under view type 18 and binds nothing: convert is empty,
 * so the row always shows exactly what the layout defines, whatever the HotelDetailFakeStickyBean
 * holds.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailFakeStickyBean;

public class HotelDetailFakeStickyProvider extends BaseItemProvider<HotelDetailFakeStickyBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 18;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_fake_sticky;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailFakeStickyBean item, int position) {

    }

}
