/*
 * Receives a row long click with its position, the pressed view and that row's item, which can be
 * null.
 */
package com.ixletro.ui.adapter;

import android.view.View;

/**
 * A long click on a row of an Ex adapter, with the row's position and item.
 */
public interface OnItemLongClickListener<T> {
    void onItemLongClick(int position, View view, T item);
}
