/*
 * Common contract for list adapters that hold mixed item objects, covering their data, position
 * lookups, view types and view holders.
 */
package com.torbelio.android.jinnang.adapter.onway.main;

import com.rentalor.adapter.ExViewHolder;

import java.util.List;

/**
 * 公用的动作提供
 */
public interface AdapterAction {

    List<Object> getData();

    void saveData(List<Object> dataList);

    void setBeenTo(int pos, boolean value);

    void clear();

    void setList();

    int getCount();

    int getItemViewType(int pos);

    Object getItem(int pos);

    ExViewHolder getViewHolder(int type);
}
