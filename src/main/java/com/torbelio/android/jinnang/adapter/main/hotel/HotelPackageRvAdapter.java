/*
 * Binds hotel package posts into a RecyclerView. Each row inflates the hotel package item layout
 * into a HotelPackageViewHolder, and binding hands the PostItem straight to that holder's convert
 * method, which does all the view work.
 */
package com.torbelio.android.jinnang.adapter.main.hotel;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;

public class HotelPackageRvAdapter extends BaseRvAdapter<PostItem, HotelPackageViewHolder> {

    @Override
    protected HotelPackageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new HotelPackageViewHolder(inflateItemView(R.layout.item_home_hotel_package, parent));
    }

    @Override
    protected void convert(HotelPackageViewHolder holder, PostItem item) {
        holder.convert(item);
    }
}
