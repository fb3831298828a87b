package com.rentalor.adapter;

import android.view.View;

/**
 * Holder of one adapter row: gives the layout id, finds the views once, then shows the item at
 * a position each time the row is bound.
 */
public interface ExViewHolder<T> {

    int getConvertViewRid();

    void initConvertView(View convertView);

    void invalidateConvertView(int position);
}
