/*
 * Takes the library ExScrollView under this package's name without adding behavior; both
 * constructors pass straight through to it.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scroll view that reports its scroll changes.
 */
public class ExScrollView extends com.rentalor.view.ExScrollView {

    public ExScrollView(Context context) {
        super(context);
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
