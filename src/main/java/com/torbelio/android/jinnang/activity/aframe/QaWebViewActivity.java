/*
 * Hosts a web page and decides where its links go. URLs that ActivityUrlUtil.isQyerUrl accepts are
 * handled in the app and kept from the WebView, and ad-share URLs among them open a share. Every
 * other URL is handed to the application's URL router. A broadcast receiver registered in onCreate
 * and removed in onDestroy listens for login and logout actions and reloads the page after a
 * login. The activity also offers a login check that opens LoginActivity and thin wrappers around
 * UmengAgent event calls.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixletro.webview.ui.BaseWebViewActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

/**
 * <p>
 * 使用JOYWEBVIEW封装
 * </p>
 * 
 */
public class QaWebViewActivity extends BaseWebViewActivity implements UmengEvent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity does.
        registerLoginReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    @Override
    public boolean onOverrideUrl(WebView view, WebResourceRequest request) {
        // Both override hooks share the string version; concatenating with an empty string turns
        // the Uri into its text.
        return onOverrideUrl(view, request.getUrl() + "");
    }

    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        if (ActivityUrlUtil.isQyerUrl(url)) {// 穷游特定Url由本地拦截处理
            // 穷游广告分享
            if (ActivityUrlUtil.isAdShareUrl(url)) {
                // The share gets the page's current title and URL alongside the tapped link.
                ActivityUrlUtil.doAdShare(this, url, getTitleText(), getUrl());
            }
            return true;// 穷游url不交给WebView自己加载
        } else {// 对于其他url调用路由处理
            // The router's result is returned as is; on a match, the callback starts an activity
            // for the URL.
            return QaApplication.getUrlRouter().doMatch(//
                    url, new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption itemT, String url) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(QaWebViewActivity.this, typePool, itemT, url);
                        }
                    });
        }
    }

    // *****************************************************************************************************************
    // 登录监听处理
    // *****************************************************************************************************************
    /** 注册登录状态变化的广播 */
    protected void registerLoginReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction("android.intent.qa.action.login");
        f.addAction("android.intent.qa.action.login.out");
        registerReceiver(mLoginReceiver, f);
    }

    protected void unregisterLoginReceiver() {
        unregisterReceiver(mLoginReceiver);
    }

    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if ("android.intent.qa.action.login".equals(intent.getAction())) {
                onLoginStatusChanged(true);
            } else if ("android.intent.qa.action.login.out".equals(intent.getAction())) {
                onLoginStatusChanged(false);
            }
        }
    };


    /** 登录状态变化时调用 */
    public void onLoginStatusChanged(boolean isLogin) {
        // Only a login reloads the page; a logout, or a login while the activity is finishing,
        // leaves it as is.
        if (!isFinishing() && isLogin) {
            // 登录成功执行刷新webView
            getPresenter().reload();
        }
    }


    /**
     * 检查是否登录
     * 
     * @return true 登录条件满足 <br/>
     *         false 登录条件不满足
     */
    protected boolean checkIsLogin() {
        // When logged out, opens the login screen and returns false so the caller can stop its
        // action.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(this);
            return false;
        }
        return true;
    }


    protected void onUmengEvent(String id) {
        UmengAgent.onEvent(this, id);
    }

    protected void onUmengEvent(String id, String label) {
        UmengAgent.onEvent(this, id, label);
    }

    protected void onUmengEventBegin(String id) {
        UmengAgent.onEventBegin(this, id);
    }

    protected void onUmengEventEnd(String id) {
        UmengAgent.onEventEnd(this, id);
    }
}
