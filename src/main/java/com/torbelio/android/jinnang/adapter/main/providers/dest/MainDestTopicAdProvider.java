/*
 * Binds the topic ad row as a horizontal RecyclerView fed by DestTopicAdAdapter. The
 * RecyclerView's tag serves both as a marker that one-time setup has run and as the list last
 * handed to the adapter. Setup runs while the tag is null, the adapter is created once per view,
 * and data is pushed only when the bound list is a different object from the tag. Item views for
 * the inner list come from a RecycledViewPool passed in by the caller, so they can be reused
 * across rows.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.DestTopicAdAdapter;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.dest.DestTopicAdData;

import java.util.List;

/**
 * 目的地页面专题
 */
public class MainDestTopicAdProvider extends BaseItemProvider<DestTopicAdData, BaseViewHolder> {

    private final Activity mActivity;
    /**
     * Shared pool from the constructor, attached to every inner RecyclerView this provider
     * configures.
     */
    private RecyclerView.RecycledViewPool mViewPool;

    public MainDestTopicAdProvider(Activity activity,RecyclerView.RecycledViewPool viewPool) {
        this.mActivity = activity;
        this.mViewPool = viewPool;
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, DestTopicAdData data, int position) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (data == null || CollectionUtil.isEmpty(data.getZtAd().getList())) {
            // The list is hidden here and shown again below when a later bind has items.
            ViewUtil.goneView(recyclerView);
            return;
        }
        ViewUtil.showView(recyclerView);

        // Guarding setup matters because addItemDecoration adds spacing again on each call; the
        // tag stays non-null once a list is stored below.
        if (recyclerView.getTag() == null) {
            // Keeps the horizontal list out of the outer list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(QaApplication.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13.0F), DensityUtil.dip2px(6.0F), DensityUtil.dip2px(13.0F)));
            recyclerView.setRecycledViewPool(mViewPool);
        }

        // The adapter survives rebinds of the same view; only its data changes.
        if (recyclerView.getAdapter() == null) {
            DestTopicAdAdapter destTopicAdAdapter = new DestTopicAdAdapter(mActivity);
            recyclerView.setAdapter(destTopicAdAdapter);
        }

        List<MainDest.DestTopicAd.ListBean> list = data.getZtAd().getList();
        // This compares references, not contents: rebinding the same list object skips setData,
        // while a new list with equal items still triggers it.
        if (list != recyclerView.getTag()) {
            recyclerView.setTag(list);
            DestTopicAdAdapter destTopicAdAdapter = (DestTopicAdAdapter) recyclerView.getAdapter();
            destTopicAdAdapter.setData(list);
        }
    }


}
