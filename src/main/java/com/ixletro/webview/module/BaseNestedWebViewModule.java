/*
 * Dagger module that supplies a scroll-reporting NestedWebView and its collaborators for one
 * activity scope. The constructor stores the view callback and a cache switch. provideWebView
 * builds the view, forwards scroll changes to that callback once a touch has been seen, and
 * applies fixed settings plus the user agent and cache values read from JoyWeb.
 * provideBaseUiActivity narrows the Activity supplied through ActivityModule, and
 * provideIPresenter exposes the concrete presenter as IPresenter.
 */
package com.ixletro.webview.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixletro.inject.ActivityScope;
import com.ixletro.inject.module.ActivityModule;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.webview.JoyWeb;
import com.ixletro.webview.presenter.BaseWebViewPresenter;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.interfaces.BaseViewWeb;
import com.ixletro.webview.view.NestedWebView;

import dagger.Provides;

/**
 * 提供 NestedWebView 及其相关依赖的模块。
 */
@dagger.Module(includes = ActivityModule.class)
public class BaseNestedWebViewModule {

    private final BaseViewWeb mBaseViewWeb;
    /**
     * When true, the cache mode in provideWebView follows network state. When false, the WebView
     * never reads from the cache.
     */
    private final boolean mCacheEnable;

    public BaseNestedWebViewModule(BaseViewWeb baseViewWeb, boolean cacheEnable) {
        this.mBaseViewWeb = baseViewWeb;
        this.mCacheEnable = cacheEnable;
    }

    @ActivityScope
    @Provides
    BaseViewWeb provideBaseViewWeb() {
        return mBaseViewWeb;
    }

    @ActivityScope
    @Provides
    BaseUiActivity provideBaseUiActivity(Activity activity) {
        // Unchecked cast: an Activity that is not a BaseUiActivity throws ClassCastException when
        // this binding is first requested.
        return (BaseUiActivity) activity;
    }

    @ActivityScope
    @Provides
    WebView provideWebView(Activity activity) {
        WebView webView = new NestedWebView(activity) {
            // Set on the first ACTION_DOWN and never cleared. Scrolls caused by page load before
            // any touch are dropped, while every scroll after one touch is reported, including
            // programmatic ones.
            boolean isTouchTriggered = false;
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                // 仅在用户触摸之后才向外分发滚动事件
                if (isTouchTriggered) {
                    mBaseViewWeb.onScrollChanged(l, t, oldl, oldt);
                }
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN is examined. The event still goes to the parent implementation,
                // so nested scrolling behaves as before.
                if (ev.getAction() == MotionEvent.ACTION_DOWN){
                    isTouchTriggered = true;
                }
                return super.onInterceptTouchEvent(ev);
            }

        };
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // The extra agent is appended to the default string after a space, so a default of "X"
        // with "Y" becomes "X Y". An empty value leaves the default unchanged.
        String userAgent = JoyWeb.getUserAgent();
        if (TextUtil.isNotEmpty(userAgent)) {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgent);
        }
        webSettings.setAppCacheEnabled(JoyWeb.isAppCacheEnabled());
        webSettings.setAppCachePath(JoyWeb.getAppCachePath());
        webSettings.setAppCacheMaxSize(JoyWeb.getAppCacheMaxSize());
        // With caching on, an online device gets LOAD_NO_CACHE and always fetches from the
        // network, while an offline device gets LOAD_CACHE_ONLY and serves only cached content.
        // Network state is read once, when the view is built, so later connectivity changes do not
        // switch the mode.
        if (mCacheEnable) {
            webSettings.setCacheMode(DeviceUtil.isNetworkEnable(activity.getApplicationContext()) ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ONLY);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        return webView;
    }

    @ActivityScope
    @Provides
    IPresenter provideIPresenter(BaseWebViewPresenter baseWebViewPresenter) {
        return baseWebViewPresenter;
    }
}
