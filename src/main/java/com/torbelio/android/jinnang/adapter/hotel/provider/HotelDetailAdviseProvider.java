/*
 * Binds the type-3 row of the hotel detail list, which shows a single image taken from a
 * CommonImage item.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.CommonImage;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelDetailAdviseProvider extends BaseItemProvider<CommonImage, BaseViewHolder> {

    /**
     * No click handling is attached, so the row only displays the image.
     */
    @Override
    public void convert(BaseViewHolder holder, CommonImage item, int position) {
        ((FrescoImageView) holder.getView(R.id.fivPic)).setImageURI(item.getImage());
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_ad;
    }
}
