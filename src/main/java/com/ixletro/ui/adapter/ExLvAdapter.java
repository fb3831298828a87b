/*
 * Adapts a list of items to a ListView through view holders. getView takes the holder from a
 * recycled row's tag or creates one, records the position on it and asks it to draw the item.
 * Listeners bound once per holder read that recorded position when the event fires. The adapter
 * then looks up the item and calls the registered listener. None of the mutators notify the
 * ListView, so callers call notifyDataSetChanged after a change.
 */
package com.ixletro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items with view holders made by onCreateViewHolder, like ExRvAdapter.
 */
public abstract class ExLvAdapter<VH extends ExLvViewHolder<T>, T> extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy. Null reads as empty, and add or addAll put a
     * new ArrayList in its place on first use.
     */
    private List<T> mData;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public ExLvAdapter() {
    }

    public ExLvAdapter(List<T> data) {
        mData = data;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void addAll(List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
    }

    public void add(T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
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

    @Override
    public T getItem(int position) {
        // Negative or out-of-range positions return null instead of throwing, so holders and
        // listeners must accept a null item.
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            // Reuses the holder stored in the tag when the row was first created, instead of
            // building its views again.
            holder = (VH) convertView.getTag();
        }
        // The position is stored before drawing, so listeners bound when the holder was created
        // report the row it shows now. For example, a row built for position 0 and recycled for
        // position 12 reports 12.
        holder.setPosition(position);
        holder.invalidateItemView(position, getItem(position));
        return convertView;
    }

    protected View inflateLayout(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Clicks on these views (the whole row when none is given) go to the OnItemClickListener. */
    protected void bindOnClickListener(final ExLvViewHolder<T> holder, View... views) {
        // The position is read when the click happens, not when the listener is bound, since one
        // holder shows many positions over its life.
        View.OnClickListener listener = v -> callbackOnItemClickListener(holder.getPosition(), v);
        if (views == null || views.length == 0) {
            holder.getItemView().setOnClickListener(listener);
        } else {
            for (View view : views) {
                if (view != null) view.setOnClickListener(listener);
            }
        }
    }

    protected void bindOnLongClickListener(final ExLvViewHolder<T> holder, View... views) {
        View.OnLongClickListener listener = v -> {
            callbackOnItemLongClickListener(holder.getPosition(), v);
            // Returning true consumes the long click, so no ordinary click follows it.
            return true;
        };
        if (views == null || views.length == 0) {
            holder.getItemView().setOnLongClickListener(listener);
        } else {
            for (View view : views) {
                if (view != null) view.setOnLongClickListener(listener);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    protected void callbackOnItemClickListener(int position, View view) {
        // The check skips holders not yet bound, whose position is still -1.
        if (mOnItemClickListener != null && position >= 0) {
            mOnItemClickListener.onItemClick(position, view, getItem(position));
        }
    }

    protected void callbackOnItemLongClickListener(int position, View view) {
        if (mOnItemLongClickListener != null && position >= 0) {
            mOnItemLongClickListener.onItemLongClick(position, view, getItem(position));
        }
    }
}
