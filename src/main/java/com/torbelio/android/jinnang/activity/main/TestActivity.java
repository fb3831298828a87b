/*
 * Shows a single web page in a WebView that is created in code and set as the whole content view.
 * startActivityByUrl puts the address into the "URL" extra, initData reads it into Url, and
 * initContentView configures the WebView and loads Url. For this to work, initData must have run
 * before initContentView. The activity's pause, resume and destroy calls are forwarded to the
 * WebView. A WebChromeClient switches the window to fullscreen landscape while a page shows custom
 * (video) content and restores portrait afterwards.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.activity.aframe.QaFrameVActivity;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

public class TestActivity extends QaFrameVActivity {

    /**
     * Created in onCreate; the other lifecycle methods dereference it without a check, so they
     * rely on onCreate having run.
     */
    WebView view;

    String  Url = "";

    @Override
    protected void onTipViewClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new WebView(this);
        LogMgr.i("onCreate");
        setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView's own pause and resume are forwarded so page activity follows the activity's
        // visibility.
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the activity is torn down; it must not be used
        // afterwards.
        view.destroy();
    }

    @Override
    protected void initData() {
        // Null if the activity was started without the extra.
        Url = getIntent().getStringExtra("URL");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        setWebViewParams(view);
        view.loadUrl(Url);
    }

    private void setWebViewParams(WebView view) {
        WebSettings settings = view.getSettings();
        // webview params
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // enable caching
        settings.setAppCachePath(QaStorageUtil.getWebViewCachePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Returning true tells the WebView not to load the requested address itself, so link
        // navigations are only logged and the current page stays.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogMgr.i("Load:" + url);
                return true;
            }
        });

        view.setWebChromeClient(new WebChromeClient() {
            View videoView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogMgr.i("onShowCustomView");
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                goneView(getTitleView());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The custom view is kept so onHideCustomView can remove the same view. It is
                // added to the decor at full size, over the hidden title.
                videoView = view;
                getExDecorView().addView(videoView, params);
            }

            @Override
            public void onHideCustomView() {

                // Undoes each step of onShowCustomView: fullscreen flag, title visibility,
                // orientation, and the added view.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showView(getTitleView());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getExDecorView().removeView(videoView);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogMgr.i("onConfigurationChanged:");
        super.onConfigurationChanged(newConfig);
    }

    public static void startActivityByUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, TestActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }
}
