package com.torbelio.android.jinnang.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExWebView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.CookieUtil;
import com.torbelio.android.jinnang.view.PullableLayout;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A web view as a screen widget: it loads urls, reports the page's progress, title, errors, html
 * source and the links it is asked to open to a {@link WebViewListener}, and lets a subclass
 * switch its views as a page starts, progresses, loads or fails.
 */
public class QaWebViewBaseWidget extends ExBaseWidget {

    /**
     * Told what the page does; a link that the listener handles (returns true) is not loaded here.
     */
    public interface WebViewListener {

        void onWebViewPageStarted(String url, Bitmap favicon);

        void onWebViewReceiveTitle(String title);

        void onWebViewProgressChanged(int newProgress);

        void onWebViewReceivedError(int errorCode, String description, String failingUrl);

        void onWebViewPageFinished(String url, boolean isUrlLoadError);

        void onWebViewHtmlSource(String htmlSource);

        boolean onWebViewShouldOverrideUrlLoading(String url);
    }

    /**
     * Asked to pick files for a page's file input.
     */
    public interface FileChooserListener {
        boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }

    private static final String JS_HTML_SOURCE = "document.documentElement.outerHTML";

    private final WebView mWebView;
    private WebViewListener mWebViewListener;
    private FileChooserListener mFileChooserListener;
    private boolean mHtmlSourceEnable;
    private boolean mNeedCookie;
    private boolean mCookieSynced;
    private boolean mUrlLoadError;

    public QaWebViewBaseWidget(Activity activity) {
        super(activity);
        mWebView = new WebView(activity);
        initWebView(mWebView);
        // The web view stands in a pull layout (refresh_view) whose pulls are off until a screen
        // turns them on.
        PullableLayout webViewLayout = new PullableLayout(activity);
        webViewLayout.setId(R.id.refresh_view);
        webViewLayout.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(onInflateLayout(webViewLayout));
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mUrlLoadError = false;
                switchViewOnPageStarted();
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewPageStarted(url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mUrlLoadError = true;
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mUrlLoadError) {
                    switchViewOnPageFinishedError();
                } else {
                    switchViewOnPageFinishedSuccess();
                }
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewPageFinished(url, mUrlLoadError);
                    if (mHtmlSourceEnable && !mUrlLoadError) {
                        callbackHtmlSource(view);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mWebViewListener != null && mWebViewListener.onWebViewShouldOverrideUrlLoading(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                switchViewOnProgressChanged(newProgress);
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewReceiveTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                if (mFileChooserListener != null) {
                    return mFileChooserListener.onShowFileChooser(filePathCallback);
                }
                return super.onShowFileChooser(webView, filePathCallback, params);
            }
        });
    }

    private void callbackHtmlSource(WebView view) {
        view.evaluateJavascript(JS_HTML_SOURCE, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String html) {
                if (mWebViewListener != null) {
                    try {
                        // The page hands its value over as JSON: a quoted string, its markup escaped.
                        html = String.valueOf(new JSONTokener(html).nextValue());
                    } catch (JSONException e) {
                        // not JSON: handed on as it came
                    }
                    mWebViewListener.onWebViewHtmlSource(html);
                }
            }
        });
    }

    /**
     * Makes the widget's content view around the layout that holds the web view; by default the
     * layout itself.
     */
    protected View onInflateLayout(View webViewLayout) {
        return webViewLayout;
    }

    protected void switchViewOnPageStarted() {
    }

    protected void switchViewOnProgressChanged(int progress) {
    }

    protected void switchViewOnPageFinishedSuccess() {
    }

    protected void switchViewOnPageFinishedError() {
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebViewListener(WebViewListener listener) {
        mWebViewListener = listener;
    }

    public void setFileChooserListener(FileChooserListener listener) {
        mFileChooserListener = listener;
    }

    public void setWebViewOnScrollListener(final ExWebView.OnScrollListener listener) {
        View view = mWebView.getView();
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        view.setOnScrollChangeListener(listener == null ? null : new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                listener.onScroll(l, t, oldl, oldt);
            }
        });
    }

    /**
     * Whether the page's html source is handed to the listener once a page has loaded.
     */
    public void setWebViewHtmlSourceEnable(boolean enable) {
        mHtmlSourceEnable = enable;
    }

    public void setWebViewCacheMode(int cacheMode) {
        mWebView.getSettings().setCacheMode(cacheMode);
    }

    /**
     * Whether the user's login cookie is put into the web view before a url is loaded.
     */
    public void setmNeedCookie(boolean needCookie) {
        mNeedCookie = needCookie;
    }

    /**
     * True while no login cookie was put into the web view for the pages loaded here.
     */
    public boolean isCookieStatusNone() {
        return !mCookieSynced;
    }

    public void loadUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return;
        }
        if (mNeedCookie) {
            CookieUtil.synCookies(getActivity());
            mCookieSynced = true;
        }
        mWebView.loadUrl(url);
    }

    public void reloadUrl() {
        mWebView.reload();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public WebBackForwardList copyBackForwardList() {
        return mWebView.copyBackForwardList();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        mWebViewListener = null;
        mFileChooserListener = null;
        mWebView.stopLoading();
        mWebView.destroy();
    }
}
