/*
 * Shows a web page whose URL comes from the fragment arguments. The page is loaded lazily the
 * first time the fragment becomes visible after its view is created. Every link the page tries to
 * open is handed to the app's URL router instead of the WebView. Login and logout events reload
 * the page. An outer pull-to-refresh triggers a reload and is finished from onPageFinished.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixletro.webview.ui.BaseWebViewFragment;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.EventBusUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPostWebFragment extends BaseWebViewFragment implements QaDimenConstant, UmengEvent, MainPostOnRefresh {

    private int mPosition = 0;
    private String mUrl;
    private RefreshLayout mRefreshLayout;
    /**
     * Records whether the page has been loaded for the current view. It is reset in onDestroyView
     * so a recreated view loads again.
     */
    private boolean isViewCreated = false;

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        // Loads the URL only on the first visible change. If the presenter is still null, the flag
        // stays false so the next visible change tries again.
        if(visible && !isViewCreated){
            if(getPresenter() != null){
                getPresenter().load(mUrl);
                isViewCreated = true;
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The keys match those written by newInstance.
            mPosition = getArguments().getInt("data02", 0);
            mUrl = getArguments().getString("KEY_URL", "");
            // Registration for login and logout events happens only when arguments exist.
            // onDestroy unregisters it.
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onPageFinished(String url) {
        // The base handling runs only while a UI delegate exists. The outer refresh indicator is
        // finished either way.
        if (getUIDelegate() != null) {
            super.onPageFinished(url);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initContentView() {
        if (getPresenter() != null && getPresenter().getWebView() != null) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            getPresenter().getWebView().setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), url);
        // Returning true stops the WebView from navigating itself, so every link opens through the
        // router.
        return true;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**登录成功,刷新web页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        if (event != null) {
            // Reloads so the page reflects the new signed-in state.
            getPresenter().reload();
        }
    }

    /**注销成功,刷新web页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (event != null) {
            getPresenter().reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    public static MainPostWebFragment newInstance(Context context, String url, boolean
            isCacheEnable, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("data02", position);
        bundle.putString("KEY_URL", url);
        bundle.putBoolean("KEY_CACHE_ENABLE", isCacheEnable);
        return (MainPostWebFragment)instantiate(context, MainPostWebFragment.class.getName(),
                bundle);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        // Only starts the reload. The outer indicator is finished later in onPageFinished.
        getPresenter().reload();
    }
}
