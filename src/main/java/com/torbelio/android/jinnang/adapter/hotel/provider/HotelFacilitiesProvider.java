/*
 * Binds a facilities row as a nested, two-column, vertical staggered grid of facility names. The
 * inner RecyclerView's tag does double duty. While it is null, the grid still gets its layout
 * manager and spacing decoration. Once invalidate sets it, it holds the list last shown, so a
 * rebind with the same list instance does nothing.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.GridItemDecoration;
import com.torbelio.android.jinnang.bean.hotel.HotelFacilitiesData;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchFilters;

import java.util.List;

public class HotelFacilitiesProvider extends BaseItemProvider<HotelFacilitiesData, BaseViewHolder> {

    /**
     * The grid from the most recent bind; invalidate always acts on this one.
     */
    private RecyclerView mRecyclerView;
    private Activity mActivity;
    private RvSubItemAdapter mAdapter;

    public HotelFacilitiesProvider(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelFacilitiesData item, int position) {
        mRecyclerView = helper.getView(R.id.recyclerView);
        if (mRecyclerView.getTag() == null) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            GridItemDecoration decoration = new GridItemDecoration(14, 0, 14);
            mRecyclerView.addItemDecoration(decoration);
        }

        // One adapter is shared by the whole provider. It is attached to every RecyclerView
        // that gets bound.
        if (mAdapter == null) {
            mAdapter = new RvSubItemAdapter();
        }
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        invalidate(item.getList());
    }

    public void invalidate(List<HotelSearchFilters.Facilities> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            // Null or empty lists leave the current contents in place. The check is by reference,
            // so a new list with the same contents still refreshes the adapter.
            if (list == mRecyclerView.getTag()) {
                return;
            }
            mRecyclerView.setTag(list);
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public int viewType() {
        return 12;
    }

    private class RvSubItemAdapter extends BaseRvAdapter<HotelSearchFilters.Facilities, BaseViewHolder> {

        public RvSubItemAdapter() {
            super(R.layout.item_hotel_facilities);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotelSearchFilters.Facilities item) {
            holder.setText(R.id.tvName,item.getName());
        }
    }

}
