/*
 * Binds a hotel-package post into item_home_hotel_package. The provider only hides the row when
 * the post is null; HotelPackageViewHolder.convert does all the other binding.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.hotel.HotelPackageViewHolder;
import com.torbelio.android.jinnang.bean.post.PostItem;

public class HomeHotelPackageProvider extends BaseItemProvider<PostItem, HotelPackageViewHolder> {

    @Override
    public int viewType() {
        return 41;
    }

    @Override
    public int layout() {
        return R.layout.item_home_hotel_package;
    }

    @Override
    public void convert(HotelPackageViewHolder helper, PostItem data, int position) {
        // A null post hides the row and skips the holder's own binding.
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        helper.convert(data);
    }
}
