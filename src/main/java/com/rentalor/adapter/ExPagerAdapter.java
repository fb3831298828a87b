package com.rentalor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of T whose pages are views made by getItem(container, position).
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {

    private List<T> mData;
    private OnItemViewClickListener mItemViewClickLisn;

    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at position, or null for a position outside the data.
     */
    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    protected abstract View getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener lisn) {
        mItemViewClickLisn = lisn;
    }

    protected void callbackItemViewClick(int position, View view) {
        if (mItemViewClickLisn != null) {
            mItemViewClickLisn.onItemViewClick(position, view);
        }
    }
}
