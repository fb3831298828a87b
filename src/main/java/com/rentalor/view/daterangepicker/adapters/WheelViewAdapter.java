/*
 * Defines what a wheel needs from its data: an item count, item views built with a reusable
 * convertView, an empty item view, observer registration, and a shared ScrollerConfig.
 */
package com.rentalor.view.daterangepicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.view.daterangepicker.config.ScrollerConfig;

public interface WheelViewAdapter {
    ScrollerConfig getConfig();
    void setConfig(ScrollerConfig config);
    View getEmptyItem(View convertView, ViewGroup parent);
    View getItem(int index, View convertView, ViewGroup parent);
    int getItemsCount();
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
