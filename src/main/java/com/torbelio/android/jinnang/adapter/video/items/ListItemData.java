/*
 * fillWithData fills the entry in place and returns the same object, so calls can chain;
 * isAvailable requires all three parts to be set. Two entries are equal when they share the index
 * and the very same view object, and the ListItem is ignored. hashCode uses the same two values,
 * so entries can serve as map keys.
 */
package com.torbelio.android.jinnang.adapter.video.items;

import android.view.View;

/**
 * One list entry under the scroll calculators: its adapter index, its view on screen and its
 * ListItem. Empty (not available) until filled with a view and an item.
 */
public class ListItemData {

    private Integer mIndexInAdapter;
    private View mView;
    private ListItem mListItem;
    private boolean mIsVisibleItemChanged;

    public int getIndex() {
        // An unfilled entry reports index 0, the same as a real first item, so check isAvailable
        // before relying on the index.
        return mIndexInAdapter == null ? 0 : mIndexInAdapter;
    }

    public View getView() {
        return mView;
    }

    public ListItem getListItem() {
        return mListItem;
    }

    public ListItemData fillWithData(int indexInAdapter, View view, ListItem item) {
        mIndexInAdapter = indexInAdapter;
        mView = view;
        mListItem = item;
        return this;
    }

    public boolean isAvailable() {
        return mIndexInAdapter != null && mView != null && mListItem != null;
    }

    public boolean isVisibleItemChanged() {
        return mIsVisibleItemChanged;
    }

    public void setVisibleItemChanged(boolean isDataChanged) {
        mIsVisibleItemChanged = isDataChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItemData)) {
            return false;
        }
        ListItemData that = (ListItemData) o;
        return getIndex() == that.getIndex() && mView == that.mView;
    }

    @Override
    public int hashCode() {
        return 31 * getIndex() + (mView != null ? mView.hashCode() : 0);
    }
}
