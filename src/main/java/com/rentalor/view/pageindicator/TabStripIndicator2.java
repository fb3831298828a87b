/*
 * Adds nothing to TabStripIndicator but its own two constructors, so it behaves exactly like the
 * parent strip and is set up the same way.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip under its second name, used by the list rows that hold their own pager.
 */
public class TabStripIndicator2 extends TabStripIndicator {

    public TabStripIndicator2(Context context) {
        super(context);
    }

    public TabStripIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
