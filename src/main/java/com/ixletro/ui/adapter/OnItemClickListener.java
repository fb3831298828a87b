/*
 * Receives a row click with its position, the clicked view and that row's item, which can be null.
 */
package com.ixletro.ui.adapter;

import android.view.View;

/**
 * A click on a row of an Ex adapter, with the row's position and item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, View view, T item);
}
