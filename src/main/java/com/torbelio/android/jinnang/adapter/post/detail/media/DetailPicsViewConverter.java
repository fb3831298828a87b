/*
 * Shows a multi-picture post as a horizontal list that snaps one page at a time. initConverterView
 * creates the layout manager and PicsListAdapter during the base constructor. Once that returns,
 * the constructor attaches a start-gravity pager snap helper that reports to the given listener.
 * setScaleStrategy must be called before convert, which uses the strategy to size the picture
 * container and then loads the images into the adapter.
 */
package com.torbelio.android.jinnang.adapter.post.detail.media;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.adapter.post.detail.MediaScaleStrategy;
import com.torbelio.android.jinnang.adapter.post.detail.PicsListAdapter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravityPagerSnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.OrientationAwareRecyclerView;
import com.torbelio.android.jinnang.view.video.UgcClickHelper;

/**
 * 多图相册
 */
public class DetailPicsViewConverter extends BaseDetailMediaConverter<UgcDetail, BaseViewHolder, OrientationAwareRecyclerView> {


    /**
     * Created in initConverterView, so it exists as soon as construction finishes, and the setters
     * below can use it.
     */
    private PicsListAdapter mAdapter;
    /**
     * Stays null until setScaleStrategy is called, and convert dereferences it.
     */
    private MediaScaleStrategy mScaleStrategy;

    public DetailPicsViewConverter(BaseViewHolder holder, View mItemView, int mediaViewId, GravitySnapHelper.SnapListener mSnapListener) {
        super(holder, mItemView, mediaViewId);
        // The snap helper is attached only if the base class found the view by id.
        if (getConverterView() != null) {
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START, true, mSnapListener);
            snapHelper.attachToRecyclerView(getConverterView());
        }
    }

    @Override
    protected void initConverterView(BaseViewHolder holder, OrientationAwareRecyclerView converterView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(converterView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        converterView.setLayoutManager(linearLayoutManager);
        // Item prefetch is disabled for this horizontal list.
        linearLayoutManager.setItemPrefetchEnabled(false);
        converterView.setAdapter(mAdapter = new PicsListAdapter());
    }

    @Override

    public void convert(UgcDetail item, int position) {
        // The post's picture height ratio is mapped to a container scale through the strategy,
        // then passed to the adapter before the data is set.
        float picContainerScale = mScaleStrategy.getPicContainerScale(item.getPicHeightScale());
        mAdapter.setPicContainerScale(picContainerScale);
        mAdapter.setData(item.getImg_info());
        // A reused holder returns to the first picture instead of keeping the scroll offset of the
        // previous post.
        getConverterView().scrollToPosition(0);
    }

    @Override
    public boolean checkData(UgcDetail item) {
        return item != null && CollectionUtil.isNotEmpty(item.getImg_info());
    }

    @Override
    public void onDetachedFormWindow() {
    }

    public void setOnHandleDoubleClickListener(UgcClickHelper.OnHandleClickListener l) {
        mAdapter.setOnHandleClickListener(l);
    }

    public void setScaleStrategy(MediaScaleStrategy mScaleStrategy) {
        this.mScaleStrategy = mScaleStrategy;
        // The same strategy is shared with the adapter, so the container scale and the adapter's
        // own scaling come from one source.
        mAdapter.setScaleStrategy(mScaleStrategy);
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool mViewPool) {
        // A null pool leaves the RecyclerView's own pool in place.
        if (mViewPool != null) {
            getConverterView().setRecycledViewPool(mViewPool);
        }
    }
}
