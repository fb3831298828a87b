/*
 * Shows the online consultation page in the shared web view activity and sends every link the page
 * opens through the app's URL router. The activity turns off the title "more" control and hides
 * the navigation bar. In debug builds it logs load progress with the seconds since the page
 * started. startActivity passes the URL and a title, by default "在线咨询", to the base activity
 * through intent extras.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaWebViewActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class ConsultServiceWebActivity extends QaWebViewActivity {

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
        // setMixedContentMode exists only from API 21, so older devices keep their default;
        // compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The bottom navigation bar is hidden for this page.
        setNavigationBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Records the time each page starts loading; onProgress measures from it.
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
            // Whole seconds by integer division, so 2500 ms after start logs time=2.
            LogMgr.e("onProgress():      progress=" + nNewProgress + "  time=" + (System.currentTimeMillis() - timeStart) / 1000);
        }
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // Every URL is given to the app router, and a matched route opens a screen through
        // ActivityUrlUtil2.
        QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
            @Override
            public boolean callBack(TypePool pool, UrlOption option, String muri) {
                LogMgr.e(ConsultServiceWebActivity.class.getSimpleName(), "onOverrideUrl()  pool:" + pool.getUrlType() + "    option.uri: " + option.uri.toString() + "     " + (muri == null ? "" : muri));
                return ActivityUrlUtil2.startActivityByHttpUrl(ConsultServiceWebActivity.this, pool, option, muri);
            }
        });
        // Returns true whether a route matched or not, so this method never hands the URL back to
        // the base class.
        return true;
    }


    public static void startActivity(Activity a, String url) {
        // Uses "在线咨询" as the default title.
        startActivity(a, url, "在线咨询");
    }

    public static void startActivity(Activity a, String url, String title) {
        Intent intent = new Intent(a, ConsultServiceWebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        a.startActivity(intent);
    }
}
