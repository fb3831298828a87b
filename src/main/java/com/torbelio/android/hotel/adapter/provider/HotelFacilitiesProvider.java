/*
 * Binds a facilities item as a nested two-column vertical staggered grid showing each facility's
 * name. One inner adapter is shared by every bind. The list currently shown is kept in the inner
 * RecyclerView's tag, so rebinding with the same list object does no work.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.GridItemDecoration;
import com.torbelio.android.hotel.bean.HotelFacilitiesData;
import com.torbelio.android.hotel.bean.HotelSearchFilters;

import java.util.List;

public class HotelFacilitiesProvider extends BaseItemProvider<HotelFacilitiesData, BaseViewHolder> {

    private Activity     mActivity;
    private RecyclerView mRecyclerView;
    private RvSubItemAdapter mAdapter;

    public HotelFacilitiesProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelFacilitiesData data, int position) {
        mRecyclerView = helper.getView(R.id.recyclerView);
        // The tag stays null until invalidate stores a non-empty list, so it doubles as a marker
        // that the layout manager and decoration are set.
        if (mRecyclerView.getTag() == null) {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mRecyclerView.addItemDecoration(new GridItemDecoration(14, 0, 14));
        }
        // One adapter is shared; it is attached to every list view bound.
        if (mAdapter == null) {
            mAdapter = new RvSubItemAdapter();
        }
        // Checking first avoids resetting the adapter, which would rebuild the grid on every bind.
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }

        invalidate(data.getList());
    }

    /**
     * Needs a prior convert call, since it uses the view and adapter set there. A null or empty
     * list leaves the grid unchanged, and the same list object, compared by identity, is skipped.
     */
    public void invalidate(List<HotelSearchFilters.Facilities> facilities) {
        if (CollectionUtil.isNotEmpty(facilities)) {
            if (facilities == mRecyclerView.getTag()) {
                return;
            }
            mRecyclerView.setTag(facilities);
            mAdapter.setData(facilities);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int viewType() {
        // View type id that the adapter uses to send items to this provider.
        return 12;
    }

    private class RvSubItemAdapter extends BaseRvAdapter<HotelSearchFilters.Facilities, BaseViewHolder> {

        public RvSubItemAdapter() {
            super(R.layout.qh_item_hotel_facilities);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelSearchFilters.Facilities item) {
            // Each cell shows only the facility name.
            helper.setText(R.id.tvName, item.getName());
        }
    }
}
