/*
 * Binds a hotel block on a point-of-interest detail list. The constructor builds a horizontal
 * nested RecyclerView, its adapter and its spacing once per holder. Each later bind only swaps the
 * hotel list into that same adapter. Tapping a hotel opens the booking screen with that hotel's
 * URL, using the activity given at construction.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.hotel.CityHotelSubItemAdapterNew;
import com.torbelio.android.jinnang.bean.dest.PoiInfoCollect;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;

public class PoiDetailHotelViewHolder extends ExRvViewHolder<PoiInfoCollect.PoiHotel> {

    private Activity                    mActivity;
    private CityHotelSubItemAdapterNew  mAdapter;

    public PoiDetailHotelViewHolder(View itemView, Activity activity) {
        super(itemView);
        mActivity = activity;
        // The nested list is set up here rather than in invalidateItemView, so rebinding a
        // recycled holder never stacks a second item decoration or replaces the adapter.
        RecyclerView mRecyclerView = itemView.findViewById(R.id.recyclerView);

        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new CityHotelSubItemAdapterNew(2);
        mAdapter.setOnItemClickListener(new OnItemClickListener<HotelSubItem>() {
            @Override
            public void onItemClick(int position, View view, HotelSubItem item) {
                // A null item is ignored, so a click that delivers no data opens nothing.
                if (null != item) {
                    BookingHotelActivity.startActivity(mActivity, item.getUrl());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // All three spacing values go through dip2px, so 10dp becomes 30px on a 3x-density screen;
        // the middle value is zero at any density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(0), DensityUtil.dip2px(10)));
    }


    @Override
    public void invalidateItemView(int position, PoiInfoCollect.PoiHotel bean) {
        // The bean must be non-null because getList is called on it directly; the whole nested
        // list is then redrawn.
        mAdapter.setData(bean.getList());
        mAdapter.notifyDataSetChanged();
    }
}
