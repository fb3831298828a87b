/*
 * Callback for a click on an item view, with position and item.
 */
package com.torbelio.android.hotel.adapter.base;

import android.view.View;

public interface OnItemViewClickListener<T> {
    void onItemViewClick(int position, View v, T t);
}
