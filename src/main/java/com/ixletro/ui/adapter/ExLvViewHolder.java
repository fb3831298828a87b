package com.ixletro.ui.adapter;

import android.view.View;

/**
 * A row of an ExLvAdapter, bound by invalidateItemView; it knows the position it shows.
 */
public abstract class ExLvViewHolder<T> {

    private final View mItemView;
    private int mPosition = -1;

    public ExLvViewHolder(View itemView) {
        mItemView = itemView;
    }

    public ExLvViewHolder(android.view.ViewGroup parent, int layoutResId) {
        this(android.view.LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public int getColor(int colorResId) {
        return androidx.core.content.ContextCompat.getColor(mItemView.getContext(), colorResId);
    }

    public View getItemView() {
        return mItemView;
    }

    public View findViewById(int id) {
        return mItemView.findViewById(id);
    }

    public int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    public void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public abstract void invalidateItemView(int position, T data);
}
