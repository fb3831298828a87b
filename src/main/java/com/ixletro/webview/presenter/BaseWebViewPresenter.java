/*
 * Drives a system WebView for one screen. Dagger fills in the WebView and the screen's callbacks,
 * and the first call of getWebView, load or reload installs the clients that forward page events
 * to the screen, along with the script bridge into PageDocument. When a page finishes, the
 * presenter runs a script that sends the page's html back to PageDocument, which getDocument,
 * getFirstElementByTag and getAttribute then query. Navigation, lifecycle and destroy go straight
 * to the WebView.
 */
package com.ixletro.webview.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixletro.http.JoyHttp;
import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import javax.inject.Inject;

/**
 * Drives the system WebView of a web screen and reports its events to the screen.
 */
public class BaseWebViewPresenter implements IPresenter {

    @Inject
    WebView mWebView;
    @Inject
    BaseViewWeb mBaseView;

    private final PageDocument mDocument = new PageDocument();
    /**
     * Set on the first webView() call so the bridge and clients are installed only once.
     */
    private boolean mClientsSet;

    @Inject
    public BaseWebViewPresenter() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebView webView() {
        if (!mClientsSet) {
            mClientsSet = true;
            mWebView.addJavascriptInterface(mDocument, PageDocument.BRIDGE);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return mBaseView.onOverrideUrl(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return mBaseView.onOverrideUrl(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mBaseView.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After the page has loaded, its script hands the full html to the bridge.
                    // That arrives later, so right after onPageFinished, getDocument may still
                    // return the previous page's document.
                    view.loadUrl(PageDocument.READ_SCRIPT);
                    mBaseView.onPageFinished(url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Errors of images, scripts and frames are dropped; only a failure of the page
                    // itself reaches the screen, with the description and url turned into strings.
                    if (request.isForMainFrame()) {
                        mBaseView.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                                String.valueOf(request.getUrl()));
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    mBaseView.onProgress(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    mBaseView.onReceivedTitle(view, title);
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
        // Returns false when there is no history, which lets the screen close itself instead.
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
        if (event == LIFECYCLE_RESUME) {
            mWebView.onResume();
        } else if (event == LIFECYCLE_PAUSE) {
            mWebView.onPause();
        }
    }

    @Override
    public void destroy() {
        // Stops any load before destroying. After this the presenter must not be used, as every
        // method calls the destroyed WebView.
        mWebView.stopLoading();
        mWebView.destroy();
    }

    /**
     * Event values for onLifecycleEvent, shared with BaseWebX5Presenter; any other value is
     * ignored.
     */
    public static final int LIFECYCLE_RESUME = 1;
    public static final int LIFECYCLE_PAUSE = 2;
}
