/*
 * Passes the list through ExPopWindow.setContentView, so it sits inside the padded frame;
 * getListView lets callers set item clicks or selection on it.
 */
package com.rentalor.window.pop;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A drop-down pop-up window holding a list of the adapter's rows.
 */
public class ExListPopWindow extends ExPopWindow {

    private final ListView mListView;

    public ExListPopWindow(Context context, ListAdapter adapter) {
        super(context);
        mListView = new ListView(context);
        mListView.setAdapter(adapter);
        setContentView(mListView);
    }

    public ListView getListView() {
        return mListView;
    }
}
