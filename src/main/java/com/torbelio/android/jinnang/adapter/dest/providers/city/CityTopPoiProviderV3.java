/*
 * Binds a city-detail list item that holds a nested three-column grid of points of interest. The
 * provider hides the grid when the item's list is empty and otherwise hands the list to the
 * holder, which feeds its own CityDetailPoiAdapter. Each holder builds its grid once in its
 * constructor and registers itself as the adapter's click listener. A tap on a grid entry
 * therefore comes back to onItemClick, which may open the city POI map.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.MapCityPoiActivity;
import com.torbelio.android.jinnang.adapter.dest.CityDetailPoiAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiData;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiDataV3;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class CityTopPoiProviderV3 extends BaseItemProvider<CityTopPoiDataV3, CityTopPoiProviderV3.ViewHolder> {

    private Activity mActivity;

    public CityTopPoiProviderV3(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 45;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_recyclerview;
    }

    @Override
    public void convert(ViewHolder holder, CityTopPoiDataV3 item, int position) {
        // An empty list collapses the grid with GONE so the row takes no space. The else branch
        // restores VISIBLE because a recycled holder may have been hidden by an earlier item.
        if (CollectionUtil.isEmpty(item.getList())) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.setData(item);
        }
    }

    public static class ViewHolder extends BaseViewHolder implements BaseRvAdapter.OnItemClickListener<IMainPostItem> {

        RecyclerView           recyclerView;
        CityDetailPoiAdapter    adapter;
        Activity                activity;

        public ViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setBackgroundResource(R.drawable.bg_white_corner4);
            int margin = DensityUtil.dip2px(6.0f);
            // The cast throws ClassCastException unless the layout gives this view
            // RecyclerView.LayoutParams. The margins are then changed on that same object in
            // place.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(margin, 0, margin, 0);

            recyclerView.setPadding(DimenCons.DP_5, 0, DimenCons.DP_5, 0);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            adapter = new CityDetailPoiAdapter(activity);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            // Disabling nested scrolling keeps the inner grid from taking scroll gestures of its
            // own inside the outer list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void onItemClick(BaseRvAdapter adapter, View view, int i, IMainPostItem data) {
            if (data == null) {
                return;
            }
            // Only entries whose type is 30 react, and they must be CityTopPoiData for the cast to
            // succeed. Every other type falls through and does nothing.
            switch (data.getItemIType()) {
                case 30:
                    CityTopPoiData item = (CityTopPoiData) data;
                    MapCityPoiActivity.startActivity(activity, item.getCityId(), item.getMapCategory());
                    break;
            }
        }


        public void setData(CityTopPoiDataV3 item) {
            if (CollectionUtil.size(item.getList()) == 0) {
                return;
            }

            // The whole list is replaced and redrawn with notifyDataSetChanged on every bind, with
            // no per-item diffing.
            adapter.setData(item.getList());
            adapter.notifyDataSetChanged();
        }
    }
}
