/*
 * Dagger module for a screen on the X5 WebView, the same as BaseWebViewModule apart from the
 * WebView type. It hands out the screen's X5 view callbacks, the host activity, a configured
 * WebView that reports scrolling, and BaseWebX5Presenter as the IPresenter, each once per activity
 * scope.
 */
package com.ixletro.webview.module;

import android.app.Activity;

import com.ixletro.inject.ActivityScope;
import com.ixletro.inject.module.ActivityModule;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.webview.JoyWeb;
import com.ixletro.webview.presenter.BaseWebX5Presenter;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import dagger.Provides;

/**
 * Provides the X5 WebView of a web screen and its presenter.
 */
@dagger.Module(includes = ActivityModule.class)
public class BaseWebX5Module {

    private final BaseViewWebX5 mBaseViewWebX5;
    private final boolean mCacheEnable;

    public BaseWebX5Module(BaseViewWebX5 baseViewWebX5, boolean cacheEnable) {
        mBaseViewWebX5 = baseViewWebX5;
        mCacheEnable = cacheEnable;
    }

    @ActivityScope
    @Provides
    BaseViewWebX5 provideBaseViewWebX5() {
        return mBaseViewWebX5;
    }

    @ActivityScope
    @Provides
    BaseUiActivity provideBaseUiActivity(Activity activity) {
        return (BaseUiActivity) activity;
    }

    @ActivityScope
    @Provides
    WebView provideWebView(Activity activity) {
        // An anonymous subclass forwards every scroll change to the screen after the WebView has
        // handled it, which is how the screen's onScrollChanged gets called.
        WebView webView = new WebView(activity) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mBaseViewWebX5.onScrollChanged(l, t, oldl, oldt);
            }
        };
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String userAgent = JoyWeb.getUserAgent();
        if (TextUtil.isNotEmpty(userAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
        // Online, pages load normally; offline, cached copies are used even when expired, before
        // the network is tried. The check runs only when the WebView is built, so a later change
        // of network state does not change the mode.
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
    IPresenter provideIPresenter(BaseWebX5Presenter presenter) {
        return presenter;
    }
}
