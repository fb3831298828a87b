/*
 * Passes every scroll change of a web view to a single optional listener, after the web view has
 * processed the change.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reports each change of its scroll position to a listener.
 */
public class ExWebView extends WebView {

    /**
     * Replaced on each setOnScrollListener call; null stops reporting.
     */
    private OnScrollListener mOnScrollListener;

    public ExWebView(Context context) {
        super(context);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener lisn) {
        mOnScrollListener = lisn;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
