/*
 * Callback for a long click on an item view, with position and item.
 */
package com.torbelio.android.hotel.adapter.base;

import android.view.View;

public interface OnItemViewLongClickListener<T> {
    void onItemViewLongClick(int position, View v, T t);
}
