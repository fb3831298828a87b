/*
 * Binds one fixed row whose only behavior is making tvPost a clickable child, so the adapter's
 * child-click handling receives its taps; nothing from the HotelDetailPostBiu item is read.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailPostBiu;

public class HotelDetailPostBiuProvider extends BaseItemProvider<HotelDetailPostBiu, BaseViewHolder> {

    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_post_biu;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailPostBiu item, int position) {
        helper.addOnClickListener(R.id.tvPost);
    }

}
