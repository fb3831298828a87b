/*
 * Drives an X5 WebView for one screen the same way BaseWebViewPresenter drives the system one. The
 * WebView and view callbacks are injected, the clients and a PageDocument bridge are installed on
 * the first getWebView, load or reload, and the page html is read back after every finished load.
 * The chrome client forwards more here: console messages, JavaScript alerts and confirms, and file
 * choosers all go to the screen, whose return value is handed to the WebView unchanged.
 */
package com.ixletro.webview.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.ixletro.http.JoyHttp;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import javax.inject.Inject;

/**
 * Drives the X5 WebView of a web screen and reports its events to the screen.
 */
public class BaseWebX5Presenter implements IPresenter {

    @Inject
    WebView mWebView;
    @Inject
    BaseViewWebX5 mBaseViewX5;

    private final PageDocument mDocument = new PageDocument();
    /**
     * False until webView() first runs; guards against adding the bridge and clients twice.
     */
    private boolean mClientsSet;

    @Inject
    public BaseWebX5Presenter() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebView webView() {
        if (!mClientsSet) {
            mClientsSet = true;
            mWebView.addJavascriptInterface(mDocument, PageDocument.BRIDGE);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return mBaseViewX5.onOverrideUrl(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return mBaseViewX5.onOverrideUrl(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mBaseViewX5.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs the read script once the page is done. The html comes back through
                    // PageDocument.onHtml afterwards, so getDocument can lag behind onPageFinished
                    // by one callback.
                    view.loadUrl(PageDocument.READ_SCRIPT);
                    mBaseViewX5.onPageFinished(url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only failures of the main document reach the screen; failed subresources are
                    // ignored.
                    if (request.isForMainFrame()) {
                        mBaseViewX5.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                                String.valueOf(request.getUrl()));
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    mBaseViewX5.onProgress(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    mBaseViewX5.onReceivedTitle(view, title);
                }

                @Override
                public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                    // A true result tells the WebView the screen has taken care of the message.
                    return mBaseViewX5.onConsoleMessage(consoleMessage);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // For alerts and confirms, a true result means the screen owns the dialog and
                    // must confirm or cancel the result itself, or the page keeps waiting.
                    return mBaseViewX5.onJsAlert(view, url, message, result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return mBaseViewX5.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<android.net.Uri[]> callback,
                                                 FileChooserParams params) {
                    // The chooser params are dropped, so the screen receives only the callback for
                    // the chosen uris.
                    return mBaseViewX5.onShowFileChooser(webView, callback);
                }

                @Override
                public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<android.net.Uri> uploadMsg, String acceptType,
                                            String capture) {
                    // Older chooser path with a single-uri callback: the accept type is passed on,
                    // but capture is dropped and the screen's result is ignored.
                    mBaseViewX5.onShowFileChooser(uploadMsg, acceptType);
                }
            });
        }
        return mWebView;
    }

    @Override
    public View getWebView() {
        return webView();
    }

    /** Loads the url, through the backend setting of the HTTP layer. */
    @Override
    public void load(String url) {
        webView().loadUrl(JoyHttp.toBackendUrl(url));
    }

    @Override
    public void reload() {
        webView().reload();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public String getTitle() {
        return mWebView.getTitle();
    }

    @Override
    public boolean goBack() {
        // Returns false with no history, so the screen can close itself.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @Override
    public Document getDocument() {
        return mDocument.get();
    }

    @Override
    public Element getFirstElementByTag(String tag) {
        return mDocument.firstByTag(tag);
    }

    @Override
    public String getAttribute(String keyAttr, String key, String valueAttr) {
        return mDocument.attribute(keyAttr, key, valueAttr);
    }

    /** 1 resumes the page, 2 pauses it. */
    @Override
    public void onLifecycleEvent(int event) {
        // Uses the event values of BaseWebViewPresenter, so both presenters accept the same
        // numbers.
        if (event == BaseWebViewPresenter.LIFECYCLE_RESUME) {
            mWebView.onResume();
        } else if (event == BaseWebViewPresenter.LIFECYCLE_PAUSE) {
            mWebView.onPause();
        }
    }

    @Override
    public void destroy() {
        // Stops loading before destroying; the presenter must not be used after this.
        mWebView.stopLoading();
        mWebView.destroy();
    }

    }
