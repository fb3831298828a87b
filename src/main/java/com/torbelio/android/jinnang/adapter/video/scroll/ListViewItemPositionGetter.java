/*
 * Each call goes straight to the ListView, which lets the scroll calculators treat it and a
 * RecyclerView alike. Child indexes count only the rows currently attached, with 0 being the first
 * visible one, while positions are adapter positions.
 */
package com.torbelio.android.jinnang.adapter.video.scroll;

import android.view.View;
import android.widget.ListView;

/**
 * ItemsPositionGetter over a ListView.
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {

    private final ListView mListView;

    public ListViewItemPositionGetter(ListView listView) {
        mListView = listView;
    }

    @Override
    public int getLastVisiblePosition() {
        return mListView.getLastVisiblePosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    public View getChildAt(int index) {
        return mListView.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return mListView.getChildCount();
    }

    @Override
    public int indexOfChild(View view) {
        return mListView.indexOfChild(view);
    }
}
