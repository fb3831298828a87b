/*
 * Adds only the two constructors and no behaviour of its own; refreshing, listening and the
 * spinner all come from the androidx class it extends.
 */
package com.rentalor.view.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's pull-to-refresh layout: the androidx one under the library's name, so that
 * SwipeRefreshLayout.OnRefreshListener here is the androidx listener.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
