/*
 * Supplies view type 18 for a fixed row whose look comes entirely from its inflated layout.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailFakeStickyBean;

public class HotelDetailFakeStickyProvider extends BaseItemProvider<HotelDetailFakeStickyBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 18;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_fake_sticky;
    }

    /**
     * Nothing is bound per item, so every instance of this row looks the same whatever the bean
     * holds.
     */
    @Override
    public void convert(BaseViewHolder helper, HotelDetailFakeStickyBean item, int position) {

    }
}
