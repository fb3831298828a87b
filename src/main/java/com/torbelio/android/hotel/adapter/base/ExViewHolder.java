/*
 * Holder contract: an int resource id, view setup, and per-position refresh.
 */
package com.torbelio.android.hotel.adapter.base;

import android.view.View;

public interface ExViewHolder {

    int getConvertViewRid();

    void initConvertView(View convertView);

    void invalidateConvertView(int position);

}
