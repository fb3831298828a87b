/*
 * Dagger module for a screen on the system WebView. It hands out the screen's view callbacks, the
 * host activity, a configured WebView, and BaseWebViewPresenter as the IPresenter. All of them are
 * one instance per activity scope, so every injection within one component gets the same WebView
 * and presenter.
 */
package com.ixletro.webview.module;

import android.app.Activity;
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

import dagger.Provides;

/**
 * Provides the system WebView of a web screen and its presenter.
 */
@dagger.Module(includes = ActivityModule.class)
public class BaseWebViewModule {

    private final BaseViewWeb mBaseViewWeb;
    /**
     * Chooses the cache mode of the WebView built by provideWebView.
     */
    private final boolean mCacheEnable;

    public BaseWebViewModule(BaseViewWeb baseViewWeb, boolean cacheEnable) {
        mBaseViewWeb = baseViewWeb;
        mCacheEnable = cacheEnable;
    }

    @ActivityScope
    @Provides
    BaseViewWeb provideBaseViewWeb() {
        return mBaseViewWeb;
    }

    @ActivityScope
    @Provides
    BaseUiActivity provideBaseUiActivity(Activity activity) {
        return (BaseUiActivity) activity;
    }

    /**
     * Builds the WebView with JavaScript, DOM storage, wide viewport and overview mode turned on.
     * A non-empty user agent from JoyWeb is appended after a space to the default one; for
     * example, default D and extra J give "D J". With the cache on, the network is checked once
     * here: online, pages load normally; offline, the cache is preferred over the network. With
     * the cache off, the cache is not used.
     */
    @ActivityScope
    @Provides
    WebView provideWebView(Activity activity) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String userAgent = JoyWeb.getUserAgent();
        if (TextUtil.isNotEmpty(userAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
        if (mCacheEnable) {
            settings.setCacheMode(DeviceUtil.isNetworkEnable(activity.getApplicationContext())
                    ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        return webView;
    }

    @ActivityScope
    @Provides
    IPresenter provideIPresenter(BaseWebViewPresenter presenter) {
        return presenter;
    }
}
