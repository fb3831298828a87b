/*
 * Marked deprecated. It binds hotel entries to the same item layout as the UGC hotel list: cover,
 * title, and a description made from the hotel count plus a Chinese "hotels" suffix, so a count of
 * 12 gives "12家酒店". Unlike the UGC list adapter, the description is always shown.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class HotelTopicsAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder>{
    public HotelTopicsAdapter() {
        super(R.layout.view_ugc_detal_hotel_search_item);
    }


    /**
     * The views are cast on each bind, and the description is set even when the count is zero.
     */
    @Override
    protected void convert(BaseViewHolder helper, HotelListDes item) {
        ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover());
        ((TextView) helper.getView(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tvDes)).setText(item.getHotel_count() + "家酒店");
    }
}
