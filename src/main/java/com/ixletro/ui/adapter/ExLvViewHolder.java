/*
 * Holds one ListView row and the position it last showed. ExLvAdapter stores the holder in the
 * row's tag and sets its position before each invalidateItemView call. Click listeners read that
 * position through getPosition. The helpers reach resources and child views through the row view.
 */
package com.ixletro.ui.adapter;

import android.view.View;

/**
 * A row of an ExLvAdapter, bound by invalidateItemView; it knows the position it shows.
 */
public abstract class ExLvViewHolder<T> {

    protected final View itemView;
    /**
     * Stays -1 until ExLvAdapter.getView binds the holder, and the adapter's callbacks ignore
     * negative positions.
     */
    private int mPosition = -1;

    public ExLvViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public ExLvViewHolder(android.view.ViewGroup parent, int layoutResId) {
        // attachToRoot is false, so the parent only supplies layout parameters and the ListView
        // adds the row itself.
        this(android.view.LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public int getColor(int colorResId) {
        return androidx.core.content.ContextCompat.getColor(itemView.getContext(), colorResId);
    }

    public View getItemView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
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
