package com.ixletro.webview.ui.interfaces;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * What a web screen hears from its X5 WebView: url loads it may take over, page and title changes,
 * errors, JavaScript dialogs and file choosers.
 */
public interface BaseViewWebX5 {

    boolean onOverrideUrl(WebView view, String url);

    boolean onOverrideUrl(WebView view, WebResourceRequest request);

    void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon);

    void onProgress(WebView view, int newProgress);

    void onPageFinished(String url);

    void onReceivedTitle(WebView view, String title);

    /** A message the page logs to its console; true when it was handled. */
    default boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    void onReceivedError(int errorCode, String description, String failingUrl);

    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    void onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback);

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
