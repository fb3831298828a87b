/*
 * Renders UgcDetail rows of view type 6 with item_ugc_hotel_package.
 * UgcHotelPackageViewHolder.convert does all the binding, and no click targets are added.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelPackageViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcHotelPackageProvider extends BaseItemProvider<UgcDetail, UgcHotelPackageViewHolder>{


    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_ugc_hotel_package;
    }

    @Override
    public void convert(UgcHotelPackageViewHolder helper, UgcDetail item, int position) {
        // The item and position go straight to the holder, so changes to how this row looks belong
        // in UgcHotelPackageViewHolder.
        helper.convert(item, position);
    }


}
