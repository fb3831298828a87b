/*
 * Wires one QaWebViewBaseWidget into a frame activity. setContentFullScreenWebView or setWebWidget
 * installs the widget and registers the activity as its listener, and the url, cache, source and
 * scroll helpers pass straight through to it. Those helpers assume a widget has been set, while
 * the lifecycle hooks and the login handler check for null. A receiver registered from onCreate to
 * onDestroy listens for login and logout broadcasts. The page callbacks here do nothing so that
 * subclasses can override them; only the url override acts, routing links to app screens.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.rentalor.view.ExWebView;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.util.RaAnalysis;

/**
 * Activity base around one web widget, in the frame with the tip view: it loads urls in it, hears
 * what its pages do, hands the lifecycle on to it, and opens the app's own screens for the links a
 * page asks to open.
 */
public abstract class QaWebFrameActivity extends QaFrameVActivity implements QaWebViewBaseWidget.WebViewListener {

    private QaWebViewBaseWidget mWebWidget;
    private boolean mRaEnable = true;

    /**
     * The anonymous receiver holds the activity, which is why it is unregistered in onDestroy.
     */
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (QyerUserManager.INTENT_ACTION_USER_LOGIN.equals(intent.getAction())) {
                onUserLoginStatusChanged(true);
            } else if (QyerUserManager.INTENT_ACTION_USER_LOGIN_OUT.equals(intent.getAction())) {
                onUserLoginStatusChanged(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(QyerUserManager.INTENT_ACTION_USER_LOGIN);
        filter.addAction(QyerUserManager.INTENT_ACTION_USER_LOGIN_OUT);
        registerReceiver(mLoginReceiver, filter);
    }

    /**
     * Told when the user logs in or out; a login reloads the page so that it shows the session.
     */
    public void onUserLoginStatusChanged(boolean isLogin) {
        // Logout does nothing here; a login reloads only while the activity is alive and a widget
        // exists, since reloadUrl dereferences the widget.
        if (isLogin && !isFinishing() && mWebWidget != null) {
            reloadUrl();
        }
    }

    /**
     * Sets a browser widget (with progress bar and error tip) as the whole content view.
     *
     * @param needCookie whether the user's login cookie goes with the pages
     */
    protected void setContentFullScreenWebView(boolean needCookie) {
        QaWebViewBrowserWidget webWidget = new QaWebViewBrowserWidget(this);
        // Set right after construction, before any url can be loaded through the widget.
        webWidget.setmNeedCookie(needCookie);
        setWebWidget(webWidget);
        setContentView(webWidget.getContentView());
    }

    protected void setWebWidget(QaWebViewBaseWidget webWidget) {
        mWebWidget = webWidget;
        // The activity becomes the listener, so overriding the onWebView callbacks here is how a
        // subclass hears the page.
        mWebWidget.setWebViewListener(this);
    }

    public QaWebViewBaseWidget getWebWidget() {
        return mWebWidget;
    }

    public void loadUrl(String url) {
        mWebWidget.loadUrl(url);
    }

    public void reloadUrl() {
        mWebWidget.reloadUrl();
    }

    /**
     * A link without a scheme is loaded as an http url.
     */
    protected String checkUrl(String url) {
        // Null becomes the empty string and is returned as is; surrounding whitespace is trimmed
        // before the checks.
        String checked = url == null ? "" : url.trim();
        if (checked.length() > 0 && !checked.contains("://") && !checked.startsWith("javascript:")
                && !checked.startsWith("about:")) {
            checked = "http://" + checked;
        }
        return checked;
    }

    @Override
    protected void onTipViewClick() {
        reloadUrl();
    }

    protected void setWebViewHtmlSourceEnable(boolean enable) {
        mWebWidget.setWebViewHtmlSourceEnable(enable);
    }

    protected void setWebViewCacheMode(int cacheMode) {
        mWebWidget.setWebViewCacheMode(cacheMode);
    }

    protected void setWebViewOnScrollListener(ExWebView.OnScrollListener listener) {
        mWebWidget.setWebViewOnScrollListener(listener);
    }

    /**
     * Whether the screen is reported to the page analysis when it shows; a screen that reports
     * itself with its own params turns this off.
     */
    protected void setRaEnable(boolean enable) {
        mRaEnable = enable;
    }

    public void setStatusBarColorResource(int colorResId) {
        setStatusBarColor(getResources().getColor(colorResId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only the first show, under the runtime class's simple
        // name, so each subclass reports as itself.
        if (mRaEnable) {
            RaAnalysis.getInstance().trigger(getClass().getSimpleName());
        }
        if (mWebWidget != null) {
            mWebWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebWidget != null) {
            mWebWidget.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate; without it the registration would keep the
        // activity referenced after it is destroyed.
        unregisterReceiver(mLoginReceiver);
        if (mWebWidget != null) {
            mWebWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onWebViewPageFinished(String url, boolean isUrlLoadError) {
    }

    @Override
    public void onWebViewHtmlSource(String htmlSource) {
    }

    /**
     * A link that one of the app's screens opens is not loaded in the page.
     */
    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // Returns true when ActivityUrlUtil2 started a screen for the url, which tells the widget
        // not to load it; false lets the page load it.
        return ActivityUrlUtil2.startActivityByHttpUrl(this, url);
    }
}
