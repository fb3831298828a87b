/*
 * Adapts a list of items to a RecyclerView. onBindViewHolder hands each holder its position and
 * the item there, which is null for a position outside the list. Listeners bound with
 * bindOnClickListener or bindOnLongClickListener ask RecyclerView for the holder's current adapter
 * position when the event fires. The adapter then looks up the item and calls the registered
 * listener. No mutator notifies RecyclerView, so callers issue the notify calls after a change.
 */
package com.ixletro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; each row is an ExRvViewHolder, and the views that a
 * holder binds with bindOnClickListener report clicks to the OnItemClickListener.
 */
public abstract class ExRvAdapter<VH extends ExRvViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    /**
     * Null counts as empty. addAll creates an ArrayList on first use, while clear on a null list
     * does nothing.
     */
    private List<T> mData;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public ExRvAdapter() {
    }

    public ExRvAdapter(List<T> data) {
        mData = data;
    }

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

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.invalidateItemView(position, getItem(position));
    }

    protected View inflateLayout(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Clicks on these views (the whole row when none is given) go to the OnItemClickListener. */
    protected void bindOnClickListener(final RecyclerView.ViewHolder holder, View... views) {
        // getAdapterPosition gives the position at click time, so rows shifted by inserts or
        // removals still report the right item.
        View.OnClickListener listener = v -> callbackOnItemClickListener(holder.getAdapterPosition(), v);
        if (views == null || views.length == 0) {
            holder.itemView.setOnClickListener(listener);
        } else {
            for (View view : views) {
                if (view != null) view.setOnClickListener(listener);
            }
        }
    }

    protected void bindOnLongClickListener(final RecyclerView.ViewHolder holder, View... views) {
        View.OnLongClickListener listener = v -> {
            callbackOnItemLongClickListener(holder.getAdapterPosition(), v);
            // Returning true consumes the long click, so the same press does not also fire a
            // click.
            return true;
        };
        if (views == null || views.length == 0) {
            holder.itemView.setOnLongClickListener(listener);
        } else {
            for (View view : views) {
                if (view != null) view.setOnLongClickListener(listener);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    protected void callbackOnItemClickListener(int position, View view) {
        // RecyclerView reports NO_POSITION, which is -1, for a holder whose item was removed or is
        // not yet laid out, and this check drops such events.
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
