/*
 * Describes one row type of a BaseMultipleRvAdapter: the view type and layout it registers, how
 * convert binds a row, and how clicks are handled. The adapter fills mData when it sets up
 * providers and when its data is replaced. It sets mContext before each bind, so showToast needs a
 * row to have been bound first.
 */
package com.ixletro.ui.extension.adapter;

import android.content.Context;

import java.util.List;

/**
 * One view type of a BaseMultipleRvAdapter: its type, its layout, and how it binds and handles clicks.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /**
     * By default a partial update with payloads binds nothing.
     */
    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }

    public void showToast(String text) {
        android.widget.Toast.makeText(mContext, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        android.widget.Toast.makeText(mContext, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
