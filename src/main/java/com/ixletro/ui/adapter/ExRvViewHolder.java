/*
 * Holds one RecyclerView row for ExRvAdapter, which calls invalidateItemView with the position and
 * its item on each bind. The helpers resolve strings, colors and toasts through the row view's
 * context, and they change visibility only for a non-null view.
 */
package com.ixletro.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an ExRvAdapter, bound by invalidateItemView.
 */
public abstract class ExRvViewHolder<T> extends RecyclerView.ViewHolder {

    public ExRvViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, while goneView removes it from layout.
     */
    public void hideView(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's placeholders as in String.format.
        return itemView.getContext().getString(resId, formatArgs);
    }

    public int getColor(int colorResId) {
        return androidx.core.content.ContextCompat.getColor(itemView.getContext(), colorResId);
    }

    public void showToast(String text) {
        android.widget.Toast.makeText(itemView.getContext(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        android.widget.Toast.makeText(itemView.getContext(), resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public abstract void invalidateItemView(int position, T data);
}
