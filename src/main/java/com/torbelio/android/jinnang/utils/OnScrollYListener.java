/*
 * Works out a list's scroll offset in pixels for subclasses. Each onScroll call records the
 * heights of the rows now shown. It then adds up the recorded heights of all rows above the first
 * visible one, plus how far that row's top sits above the list. Rows that were never laid out
 * count as 0, so after a jump the offset falls short.
 */
package com.torbelio.android.jinnang.utils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

/**
 * A list's scroll listener that reports how far the list is scrolled from its top, in pixels: the
 * heights of the rows above the first visible one (as measured while they were shown) plus the part
 * of that row scrolled out.
 */
public abstract class OnScrollYListener implements AbsListView.OnScrollListener {

    private final AbsListView mListView;
    private final SparseIntArray mItemHeights = new SparseIntArray();

    public OnScrollYListener(AbsListView listView) {
        mListView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list has no child to measure, so no offset is reported.
        View first = mListView.getChildAt(0);
        if (first == null) {
            return;
        }
        for (int i = 0; i < visibleItemCount; i++) {
            View child = mListView.getChildAt(i);
            if (child != null) {
                mItemHeights.put(firstVisibleItem + i, child.getHeight());
            }
        }
        // For example, with first visible row 2, rows 0 and 1 recorded at 100 and 120 px, and row
        // 2's top at -30, the offset is 30 + 100 + 120 = 250.
        int scrolledY = -first.getTop();
        for (int i = 0; i < firstVisibleItem; i++) {
            scrolledY += mItemHeights.get(i);
        }
        onScrollY(scrolledY);
    }

    protected abstract void onScrollY(int scrolledY);
}
