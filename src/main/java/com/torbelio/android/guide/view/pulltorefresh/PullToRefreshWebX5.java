package com.torbelio.android.guide.view.pulltorefresh;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * A pull-to-refresh holder of an X5 WebView.
 */
public class PullToRefreshWebX5 extends PullToRefreshBase<WebView> {

    public PullToRefreshWebX5(Context context, Mode mode, boolean isFirst, boolean isLast) {
        super(context, mode, isFirst, isLast);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getWebScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView webView = getRefreshableView();
        float contentHeight = webView.getContentHeight() * webView.getScale();
        return webView.getWebScrollY() >= Math.floor(contentHeight) - webView.getHeight();
    }
}
