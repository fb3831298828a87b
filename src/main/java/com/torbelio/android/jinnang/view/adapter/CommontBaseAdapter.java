/*
 * Adapts a list of items to a list view with two row types: null entries are head rows and all
 * others are item rows. getView returns getHeadView's view for a head row, or a recycled one
 * unchanged. For an item row it asks the subclass to create a view when none is recycled, then to
 * fill it for the position. The list is held by reference, and setData does not notify, unlike
 * clear.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: a subclass creates a row (createConvertView) and fills it
 * (freshConvertView). A null entry of the list is the head row, shown with getHeadView.
 */
public abstract class CommontBaseAdapter<T> extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    /**
     * The type values stay within 0 to getViewTypeCount() - 1, so the list can keep one recycling
     * pool per type.
     */
    private static final int TYPE_HEAD = 1;

    private final LayoutInflater mInflater;
    private List<T> mData;

    public CommontBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public CommontBaseAdapter(Context context, List<T> data) {
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and clear never meet null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEAD) {
            // A recycled head view is returned without change, so all head rows look the same.
            return convertView != null ? convertView : getHeadView();
        }
        if (convertView == null) {
            convertView = createConvertView(position);
        }
        // The view freshConvertView returns is the row shown, whether it is the given view or
        // another.
        return freshConvertView(convertView, position);
    }

    protected abstract View createConvertView(int position);

    protected abstract View freshConvertView(View convertView, int position);

    /** The head row, for a null entry of the list. */
    protected View getHeadView() {
        return new View(mInflater.getContext());
    }

    /** Frees what the adapter holds (image loaders and the like). */
    public void release() {
    }
}
