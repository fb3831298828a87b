/*
 * Backs a BaseAdapter with a list of T, which it may create lazily, and hands row layout and
 * binding to ExViewHolder objects made by subclasses. The data methods change the list without
 * notifying, so callers call notifyDataSetChanged afterwards. The click listeners are stored here
 * and fired by subclass code through the callback methods, which do nothing while a listener is
 * unset.
 */
package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Each row gets its holder from getViewHolder(position) once,
 * when its view is created; a recycled view keeps its holder (in the view's tag) and is bound
 * again with the new position.
 */
public abstract class ExAdapter<T> extends BaseAdapter {

    /**
     * Holds the list it was given, not a copy, so the add and clear methods change the caller's
     * list. It may stay null, and counting, lookup and clear treat null as empty.
     */
    private List<T> mData;
    private OnItemViewClickListener mItemViewClickLisn;
    private OnItemViewLongClickListener mItemViewLongClickLisn;

    public ExAdapter() {
    }

    public ExAdapter(List<T> data) {
        mData = data;
    }

    /**
     * Keeps the given list itself; call notifyDataSetChanged to show it.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Appends the items to the data (starting a list when there is none).
     */
    public void addAll(List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.addAll(data);
    }

    /**
     * Appends one item (starting a list when there is none).
     */
    public void add(T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.add(item);
    }

    public void add(int position, T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        // The position must run from 0 to the size, as List.add requires, so on a new empty list
        // only 0 works.
        mData.add(position, item);
    }

    /**
     * Removes and returns the item at the position.
     */
    public T remove(int position) {
        // Unlike the add methods, this does not create the list, and the position must lie inside
        // the data.
        return mData.remove(position);
    }

    /**
     * Inserts the items at the position of the data.
     */
    public void addAll(int position, List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.addAll(position, data);
    }

    /**
     * Removes the item from the data; true when it was there.
     */
    public boolean remove(T item) {
        // Removes only the first element equal to item, as List.remove(Object) does, and gives
        // false when there is no list.
        return mData != null && mData.remove(item);
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The item at position, or null for a position outside the data.
     */
    @Override
    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder<T> holder;
        // A new row asks the subclass for a holder for this position and inflates that holder's
        // layout without attaching it, leaving the list to attach the row.
        if (convertView == null) {
            holder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), parent, false);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder it was created with, and getViewHolder is not called
            // again, so that holder binds whatever position the row now shows.
            holder = (ExViewHolder<T>) convertView.getTag();
        }
        // Binding runs on both paths, so every row shown is filled for its current position.
        holder.invalidateConvertView(position);
        return convertView;
    }

    protected abstract ExViewHolder<T> getViewHolder(int position);

    public void setOnItemViewClickListener(OnItemViewClickListener lisn) {
        mItemViewClickLisn = lisn;
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener lisn) {
        mItemViewLongClickLisn = lisn;
    }

    protected void callbackOnItemViewClickListener(int position, View view) {
        if (mItemViewClickLisn != null) {
            mItemViewClickLisn.onItemViewClick(position, view);
        }
    }

    protected void callbackOnItemViewLongClickListener(int position, View view) {
        if (mItemViewLongClickLisn != null) {
            mItemViewLongClickLisn.onItemViewLongClick(position, view);
        }
    }
}
