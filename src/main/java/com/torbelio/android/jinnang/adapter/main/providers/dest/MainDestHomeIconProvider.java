/*
 * Shows a list of home icons as a four-column grid inside a feed row of view type 8. On each bind,
 * convert sets up the inner RecyclerView: its look and GridLayoutManager while the view's tag is
 * still null, and a new HomeIconRvAdapter when it has no adapter yet. It then calls
 * invalidateIconList, which sends the icons to the adapter only if this list object is not the one
 * already stored in the tag. rvIconList and mAdapter are fields that keep their values between
 * binds.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeIconRvAdapter;
import com.torbelio.android.jinnang.bean.main.HomeIcon;
import com.torbelio.android.jinnang.bean.main.dest.HomeIconListData;

import java.util.List;

public class MainDestHomeIconProvider extends BaseItemProvider<HomeIconListData, BaseViewHolder> {

    private final Activity mActivity;
    private RecyclerView rvIconList;
    private HomeIconRvAdapter mAdapter;

    public MainDestHomeIconProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeIconListData data, int position) {
        rvIconList = helper.getView(R.id.recyclerView);
        if (data != null && !CollectionUtil.isEmpty(data.getHomeIconList())) {
            // The tag also serves as a "configured" marker. It stays null until invalidateIconList
            // stores a list in it, so background, padding, grid and nested-scroll settings are
            // applied once per inner list.
            if (rvIconList.getTag() == null) {
                rvIconList.setBackgroundResource(R.color.white);
                rvIconList.setPadding(0, 0, 0, DensityUtil.dip2px(20));
                rvIconList.setLayoutManager(new GridLayoutManager(mActivity, 4));
                rvIconList.setNestedScrollingEnabled(false);
            }
            if (rvIconList.getAdapter() == null) {
                mAdapter = new HomeIconRvAdapter(mActivity);
                rvIconList.setAdapter(mAdapter);
            }
            invalidateIconList(data.getHomeIconList());
        }
    }

    public void invalidateIconList(List<HomeIcon> homeIconList) {
        // This compares by reference, so passing the same list instance again does nothing, and an
        // empty list leaves the current icons in place. rvIconList and mAdapter must already be
        // set by a convert call that had data.
        if (!CollectionUtil.isEmpty(homeIconList) && homeIconList != rvIconList.getTag()) {
            rvIconList.setTag(homeIconList);
            mAdapter.setData(homeIconList);
        }
    }
}
