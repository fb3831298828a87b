/*
 * Shows agreement pages in the shared web view activity. Every link the page opens goes through
 * the URL router, but only the two agreement pages are opened, each in a new ContractWebActivity.
 * All other links are swallowed. It turns off the title "more" control, hides the navigation bar,
 * and in debug builds logs load progress with the seconds since the page started.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaWebViewActivity;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class ContractWebActivity extends QaWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "more" button is turned off after the base class has set up its data.
        disableTitleMore();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setNavigationBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Records when each page starts; onProgress measures from it.
        timeStart = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
    }

    /**
     * Set by onPageStarted; it stays 0 before the first page starts.
     */
    private long timeStart = 0;

    @Override
    public void onProgress(WebView view, int nNewProgress) {
        super.onProgress(view, nNewProgress);
        if (LogMgr.isDebug()) {
            // Whole seconds by integer division, so 1800 ms logs time=1.
            LogMgr.e("onProgress():      progress=" + nNewProgress + "  time=" + (System.currentTimeMillis() - timeStart) / 1000);
        }
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // The router callback runs only when the URL matches a route; URLs with no match do
        // nothing here.
        QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
            @Override
            public boolean callBack(TypePool pool, UrlOption option, String muri) {
                LogMgr.e(ContractWebActivity.class.getSimpleName(), "onOverrideUrl()  pool:" + pool.getUrlType() + "    option.uri: " + option.uri.toString() + "     " + (muri == null ? "" : muri));
                // Only the user agreement and privacy agreement pages open, each in a new instance
                // of this activity; other matched URLs are dropped.
                if (TextUtils.equals(url,"https://static.travelapp.example/open/mobile/user/user_agreement.html")
                        ||TextUtils.equals(url,"https://static.travelapp.example/open/mobile/user/privacy_agreement.html")) {
                    startActivity(ContractWebActivity.this, url);
                }
                // Reports the URL as handled whether a page was opened or not.
                return true;
            }
        });
        // Always returns true, so the base class never receives the URL.
        return true;
    }

    public static void startActivity(Activity a, String url) {
        Intent intent = new Intent(a, ContractWebActivity.class);
        intent.putExtra("KEY_URL", url);
        a.startActivity(intent);
    }

}
