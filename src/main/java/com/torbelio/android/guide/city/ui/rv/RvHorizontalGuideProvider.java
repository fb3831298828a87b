/*
 * Renders one row of a multi-type list that holds a nested two-column grid of guide covers.
 * convert receives a HorizontalJnList and builds a fresh RvHorizontalJnAdapter for the row's inner
 * RecyclerView. It wires a click handler that opens the online reader for the tapped entry, and
 * hands the entry list to that adapter last.
 */
package com.torbelio.android.guide.city.ui.rv;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.base.ui.adapter.SpaceItemDecoration;
import com.torbelio.android.guide.bean.dest.HorizontalJnList;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;

public class RvHorizontalGuideProvider extends BaseItemProvider<HorizontalJnList, BaseViewHolder> {

    public RvHorizontalGuideProvider() {
    }

    @Override
    public int viewType() {
        // Type key this provider declares. In this package it sits beside the title provider's 1
        // and the vertical guide provider's 2.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.qy_guide_common_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, HorizontalJnList data, int position) {
        // A null row or an empty entry list returns without touching the inner RecyclerView.
        if (data == null || CollectionUtil.isEmpty(data.getJnList())) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.horizontalRv);
        RvHorizontalJnAdapter adapter = new RvHorizontalJnAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        // Holders are recycled, so convert can run again on the same RecyclerView. The count check
        // stops the spacing decoration from being added on every bind and stacking up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(DimenCons.DP(5f)));
        }
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<JnInfoJson>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, JnInfoJson nodePoiJson) {
                if (null == nodePoiJson) {
                    return;
                }
                // The entry id is passed to the online reader's start method as a string.
                GuideOnlineActivity.startActivity((Activity) mContext, String.valueOf(nodePoiJson.getJnId()));
            }
        });
        adapter.setData(data.getJnList());
    }
}
