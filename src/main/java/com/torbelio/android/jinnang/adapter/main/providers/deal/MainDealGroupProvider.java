/*
 * Shows one MarketHomeTopic as a horizontal list of deals inside an outer list row. The ViewHolder
 * builds the inner RecyclerView once: horizontal layout manager, an optional shared
 * RecycledViewPool, a HorizontalDealRvAdapter with a click handler, and a spacing decoration. Each
 * convert call replaces the adapter data and sets the bottom padding from the row's position in
 * the outer adapter. Clicking a deal opens DealDetailActivity for that deal's id, using the
 * Activity given to the holder.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRvAdapter;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;

public class MainDealGroupProvider extends BaseItemProvider<MarketHomeTopic, MainDealGroupProvider.ViewHolder> {


    @Override
    public int viewType() {
        return 21;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void convert(ViewHolder holder, MarketHomeTopic item, int position) {
        // The data is set and the whole inner list is refreshed on every bind, because the same
        // holder is reused for different topics.
        holder.mAdapter.setData(item.getList());
        holder.mAdapter.notifyDataSetChanged();
        // Only the last real row of the outer adapter gets 10dp of bottom padding. Example: with 5
        // real items, position 4 is padded and positions 0 to 3 get 0. The else branch clears
        // padding a recycled holder may carry from an earlier last-row bind.
        if(position == holder.getAdapter().getRealItemCount()-1){
            holder.mRecyclerView.setPadding(0,0,0, DensityUtil.dip2px(10));
        }else{
            holder.mRecyclerView.setPadding(0,0,0,0);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        HorizontalDealRvAdapter mAdapter;
        RecyclerView mRecyclerView;

        public ViewHolder(Activity activity,View view, RecyclerView.RecycledViewPool viewPool) {
            super(view);

            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager lim = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(lim);
            // When a pool is given, all inner lists built with it can reuse each other's deal
            // views; with null each list keeps its own pool.
            if(viewPool != null){
                mRecyclerView.setRecycledViewPool(viewPool);
            }

            mAdapter = new HorizontalDealRvAdapter();
            mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<DealFilterList.ListEntity>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, DealFilterList.ListEntity entity) {
                    // A click with no entity does nothing; otherwise the numeric id is turned into
                    // a string for the detail screen.
                    if (entity != null) {
                        DealDetailActivity.startActivity(activity, String.valueOf(entity.getId()));
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // The decoration is added once in the constructor; adding it in convert would stack a
            // new one on every bind.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
        }
    }
}
