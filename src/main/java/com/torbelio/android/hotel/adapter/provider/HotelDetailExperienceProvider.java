/*
 * Shows a hotel's post list as a horizontally scrolling nested list inside one row of the detail
 * page. The provider hands each HotelPost's list to the nested adapter that its ViewHolder builds
 * once. A tap on a post becomes a router URI carrying the post id, the holder's hotel id and the
 * tapped index. That URI is passed with the holder's activity to the router obtained from
 * QyHotelConfig.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.detail.HotelDetailPostRvAdapter;
import com.torbelio.android.hotel.bean.post.HotelPost;
import com.torbelio.android.hotel.bean.post.PostBase;

public class HotelDetailExperienceProvider extends BaseItemProvider<HotelPost, HotelDetailExperienceProvider.ViewHolder> {

    @Override
    public int viewType() {
        return 23;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_recyclerview;
    }

    @Override
    public void convert(ViewHolder helper, HotelPost item, int position) {
        // Holders are reused, so the empty case must hide the nested list rather than leave the
        // previous post list showing; a non-empty list replaces the adapter's data wholesale.
        if (CollectionUtil.isEmpty(item.getList())) {
            helper.recyclerView.setVisibility(View.GONE);
        } else {
            helper.recyclerView.setVisibility(View.VISIBLE);
            helper.adapter.setData(item.getList());
        }
    }

    /**
     * Builds the nested list once per holder; activity and hotelId are captured for the click
     * handler, so every post tapped in this holder opens with the same hotel id.
     */
    public static class ViewHolder extends BaseViewHolder {

        RecyclerView            recyclerView;
        HotelDetailPostRvAdapter adapter;
        Activity activity;
        String hotelId;

        public ViewHolder(View itemView, Activity activity, String hotelId) {
            super(itemView);
            this.activity = activity;
            this.hotelId = hotelId;

            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(15), DensityUtil.dip2px(10), DensityUtil.dip2px(15)));
            adapter = new HotelDetailPostRvAdapter();
            adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<PostBase>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, PostBase data) {
                    // Null items are ignored; withtop is always 0 and indexinlist is the tapped
                    // position, e.g. the third card gives indexinlist=2.
                    if (data != null) {
                        String url = String.format("qyer://post/detailforhotel?id=%s&hotelid=%s&withtop=%d&indexinlist=%d",
                                data.getId(),
                                hotelId,
                                0,
                                position);
                        QyHotelConfig.getQyerRouter().goRouter4Common(activity,url);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

}
