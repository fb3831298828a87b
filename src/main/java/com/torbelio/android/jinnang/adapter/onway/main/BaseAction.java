/*
 * A thin wrapper over one mutable list. getData hands out the live list, so edits made through it
 * show in getCount directly. setData never stores null; it swaps in an empty list instead.
 */
package com.torbelio.android.jinnang.adapter.onway.main;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one tab of the on-the-way list, which the tab's action edits and hands to the
 * adapter.
 */
public class BaseAction {

    private List<Object> mData = new ArrayList<>();

    public List<Object> getData() {
        return mData;
    }

    public void setData(List<Object> data) {
        mData = data == null ? new ArrayList<Object>() : data;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        // An out-of-range position, including any position on an empty list, returns null instead
        // of throwing; remove and the indexed add still throw.
        return position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void add(Object item) {
        mData.add(item);
    }

    public void add(int position, Object item) {
        mData.add(position, item);
    }

    public void addAll(List<Object> data) {
        mData.addAll(data);
    }

    public void addAll(int position, List<Object> data) {
        mData.addAll(position, data);
    }

    public Object remove(int position) {
        return mData.remove(position);
    }

    public void clear() {
        mData.clear();
    }
}
