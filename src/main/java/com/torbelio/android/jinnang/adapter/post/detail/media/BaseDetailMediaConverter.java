/*
 * Base class for detail-page media converters: each one finds its media view inside the item view
 * by id, lets the subclass set it up, and can show, hide, activate or deactivate it. The
 * constructor stores the holder, item view and id, then calls init, which calls initConverterView.
 * Data is expected to pass checkData before convert runs. active, deActive and checkData are
 * permissive no-ops until a subclass overrides them.
 */
package com.torbelio.android.jinnang.adapter.post.detail.media;

import android.view.View;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailConverter;

/**
 * 播放类型Converter
 */
public abstract class BaseDetailMediaConverter<T, H extends BaseViewHolder, V extends View> implements DetailConverter<T, H> {

    private V  mConverterView;
    private int     mMediaViewId;
    protected H     mHostHolder;
    protected View mItemView;

    public BaseDetailMediaConverter(H mHostHolder, View mItemView, int mediaViewId) {
        // The id must be stored before init runs, because init reads it to find the view.
        this.mMediaViewId = mediaViewId;
        this.mHostHolder = mHostHolder;
        this.mItemView = mItemView;
        // initConverterView runs from this constructor, before any subclass field initializers. A
        // subclass field assigned there must have no initializer, or the initializer will
        // overwrite it.
        init(mHostHolder, mItemView);
    }

    @Override
    public void init(H holder, View mItemView) {
        this.mConverterView = mItemView.findViewById(mMediaViewId);
        initConverterView(holder, mConverterView);
    }

    protected abstract void initConverterView(H holder, V converterView);

    protected V getConverterView() {
        return mConverterView;
    }

    public void hide() {
        ViewUtil.goneView(mConverterView);
    }

    public void show() {
        ViewUtil.showView(mConverterView);
    }

    public void active() {

    }

    public boolean checkData(T item) {
        return true;
    }

    public void deActive() {

    }
}
