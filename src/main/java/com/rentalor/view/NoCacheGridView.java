/*
 * Makes a grid take the full height of all its rows, leaving scrolling to the parent.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid view for use inside a scrolling parent: it measures all its rows at once, so it shows
 * every cell and recycles none.
 */
public class NoCacheGridView extends GridView {

    public NoCacheGridView(Context context) {
        super(context);
    }

    public NoCacheGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold; with AT_MOST the
        // grid measures every row, and the given height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
