package com.ixletro.webview.ui.interfaces;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * What a web screen hears from its WebView: url loads it may take over, page and title changes,
 * errors and scrolling.
 */
public interface BaseViewWeb {

    /** True when the screen handles the url itself and the WebView must not load it. */
    boolean onOverrideUrl(WebView view, String url);

    boolean onOverrideUrl(WebView view, WebResourceRequest request);

    void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon);

    void onProgress(WebView view, int newProgress);

    void onPageFinished(String url);

    void onReceivedTitle(WebView view, String title);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
