/*
 * Supplies a WebView as the refreshable child and tells PullToRefreshBase when that WebView is at
 * its top or bottom edge.
 */
package com.torbelio.android.guide.view.pulltorefresh;

import android.content.Context;
import android.webkit.WebView;

/**
 * A pull-to-refresh holder of an android WebView.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, Mode mode, boolean isFirst, boolean isLast) {
        super(context, mode, isFirst, isLast);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView webView = getRefreshableView();
        // getContentHeight is in CSS pixels, so it is scaled by density, e.g. 1000 at density 2 is
        // 2000 px; with an 800 px high view the end is reached at scroll 1200.
        float contentHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
        return webView.getScrollY() >= Math.floor(contentHeight) - webView.getHeight();
    }
}
