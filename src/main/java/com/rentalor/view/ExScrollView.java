/*
 * Forwards every scroll change of a scroll view to one optional listener, after the scroll view
 * has handled the change itself.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports each change of its scroll position to a listener.
 */
public class ExScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public ExScrollView(Context context) {
        super(context);
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener lisn) {
        mOnScrollChangedListener = lisn;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // l and t are the new horizontal and vertical offsets, oldl and oldt the previous
            // ones.
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
