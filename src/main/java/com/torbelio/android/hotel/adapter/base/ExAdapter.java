/*
 * Stores the list of rows and counts and fetches items from it by index. getView creates a holder
 * only when no recycled view is offered, inflates the holder's layout, lets it find its views once
 * and keeps it in the view's tag. Every call, new or recycled, then asks the holder to show the
 * requested position.
 */
package com.torbelio.android.hotel.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are built and bound by ExViewHolders: the holder names its layout,
 * finds its views once, and is bound again for each position.
 */
public abstract class ExAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();

    public ExAdapter() {
    }

    public ExAdapter(List<T> data) {
        setData(data);
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount never fails. The given list is kept as is,
        // not copied. Nothing here notifies observers, so a list view shows new data only after
        // notifyDataSetChanged.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder;
        if (convertView == null) {
            // getViewHolder is asked only here. A recycled row keeps the holder stored in its tag,
            // whatever position that holder was created for.
            holder = getViewHolder(position);
            // Inflated against the parent without attaching, so the layout params from the row
            // layout apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), parent, false);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExViewHolder) convertView.getTag();
        }
        holder.invalidateConvertView(position);
        return convertView;
    }

    protected abstract ExViewHolder getViewHolder(int position);
}
