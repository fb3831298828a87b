/*
 * Binds an ad row of view type 3 that only loads the item's image URI into a Fresco view; the
 * constructor takes nothing and the provider keeps no state.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.CommonImage;

public class HotelDetailAdviseProvider extends BaseItemProvider<CommonImage, BaseViewHolder> {


    public HotelDetailAdviseProvider() {
    }


    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_ad;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonImage item, int position) {
        ((FrescoImage) helper.getView(R.id.fivPic)).setImageURI(item.getImage());

    }

    @Override
    public int viewType() {
        return 3;
    }


}
