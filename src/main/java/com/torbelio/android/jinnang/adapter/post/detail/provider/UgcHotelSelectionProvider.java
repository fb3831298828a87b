/*
 * Renders UgcDetail rows of view type 3 with item_ugc_hotel_selection.
 * UgcHotelSelectionViewHolder.convert does all the binding, and no click targets are added.
 */
package com.torbelio.android.jinnang.adapter.post.detail.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelSelectionViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class UgcHotelSelectionProvider extends BaseItemProvider<UgcDetail, UgcHotelSelectionViewHolder>{


    @Override
    public int viewType() {
        // This value is distinct from the values 1, 2, 4, 5 and 6 returned by the other UgcDetail
        // providers here.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_ugc_hotel_selection;
    }

    @Override
    public void convert(UgcHotelSelectionViewHolder helper, UgcDetail item, int position) {
        helper.convert(item, position);
    }


}
