/*
 * Takes the library NoCacheListView under this package's name without adding behavior; both
 * constructors pass straight through.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list view that shows all its rows, for use inside a scroll view.
 */
public class NoCacheListView extends com.rentalor.view.NoCacheListView {

    public NoCacheListView(Context context) {
        super(context);
    }

    public NoCacheListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
