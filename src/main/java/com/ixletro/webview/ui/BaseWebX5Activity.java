package com.ixletro.webview.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;


import com.ixletro.inject.module.ActivityModule;
import com.ixletro.share.ShareItem;
import com.ixletro.share.ShareUtil;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.webview.component.DaggerBaseWebX5Component;
import com.ixletro.webview.module.BaseWebX5Module;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;
import com.ixletro.webview.view.NavigationBar;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import javax.inject.Inject;

/**
 * A screen that shows the page of the KEY_URL extra in an X5 WebView, titled by KEY_TITLE or by the
 * page, with an optional navigation bar below and the share sheet.
 */
public abstract class BaseWebX5Activity extends BaseHttpUiActivity implements BaseViewWebX5, DownloadListener {

    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CACHE_ENABLE = "KEY_CACHE_ENABLE";

    @Inject
    IPresenter mPresenter;
    @Inject
    UIDelegateX5 mUIDelegate;

    protected NavigationBar mNavBar;
    /** The url this screen was opened with. */
    protected String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerBaseWebX5Component.builder()
                .activityModule(new ActivityModule(this))
                .baseWebX5Module(new BaseWebX5Module(this, getIntent().getBooleanExtra(KEY_CACHE_ENABLE, false)))
                .build()
                .inject(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mPresenter.getWebView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ((WebView) mPresenter.getWebView()).setDownloadListener(this);
        mNavBar = initNavigationBar();
        if (mNavBar != null) {
            content.addView(mNavBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        mUIDelegate.getJoyShare().setData(getShareItems());
        mUIDelegate.getJoyShare().setOnItemClickListener(this::onShareItemClick);
        mUrl = getInitialUrl();
        if (!TextUtils.isEmpty(mUrl)) {
            mPresenter.load(mUrl);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        CharSequence title = getIntent().getCharSequenceExtra(KEY_TITLE);
        addTitleMiddleView(title == null ? "" : title);
    }

    /** Opens the web screen cls on the url, titled by title when it is given. */
    public static void startTarget(Class<? extends BaseWebX5Activity> cls, android.content.Context context, String url, CharSequence title) {
        android.content.Intent intent = new android.content.Intent(context, cls);
        intent.putExtra(KEY_URL, url);
        if (title != null) {
            intent.putExtra(KEY_TITLE, title);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startTarget(Class<? extends BaseWebX5Activity> cls, android.content.Context context, String url) {
        startTarget(cls, context, url, null);
    }

    public IPresenter getPresenter() {
        return mPresenter;
    }

    public UIDelegateX5 getUIDelegate() {
        return mUIDelegate;
    }

    public String getInitialUrl() {
        return getIntent().getStringExtra(KEY_URL);
    }

    public String getUrl() {
        return mPresenter.getUrl();
    }

    public String getTitleText() {
        return getTitleTextView().getText().toString();
    }

    /** The bar below the page; none unless a screen makes one. */
    protected NavigationBar initNavigationBar() {
        return null;
    }

    public NavigationBar getNavigationBar() {
        return mNavBar;
    }

    public void setNavigationBarVisible(boolean visible) {
        if (mNavBar != null) {
            mNavBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public com.ixletro.ui.adapter.ExRvAdapter<?, ShareItem> getShareAdapter() {
        return mUIDelegate.getJoyShare().getAdapter();
    }

    public List<ShareItem> getShareItems() {
        return getShareDefaultItems();
    }

    /** A new list of the sheet's share targets, in ShareItem.DEFAULT order. */
    public List<ShareItem> getShareDefaultItems() {
        return mUIDelegate.getJoyShare().getDefaultItems();
    }

    /** 更多 opens the share and refresh panel. */
    @Override
    public void onTitleMoreClick(View v) {
        mUIDelegate.getJoyShare().show();
    }

    /** Copy and browser items are handled here; returns true when the item was handled. */
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        mUIDelegate.getJoyShare().dismiss();
        if (item.mDefault == ShareItem.DEFAULT.COPY_LINK) {
            ShareUtil.copyUrl(this, getUrl());
            return true;
        }
        if (item.mDefault == ShareItem.DEFAULT.BROWSER) {
            ShareUtil.openBrowser(this, getUrl());
            return true;
        }
        return false;
    }

    @Override
    protected void doOnRetry() {
        mPresenter.reload();
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onOverrideUrl(WebView view, WebResourceRequest request) {
        return onOverrideUrl(view, String.valueOf(request.getUrl()));
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        hideTipView();
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
    }

    @Override
    public void onPageFinished(String url) {
        hideLoading();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(getIntent().getCharSequenceExtra(KEY_TITLE)) && title != null) {
            addTitleMiddleView(title);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        hideLoading();
        showErrorTip();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onBackPressed() {
        if (!mPresenter.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onLifecycleEvent(com.ixletro.webview.presenter.BaseWebViewPresenter.LIFECYCLE_RESUME);
    }

    @Override
    protected void onPause() {
        mPresenter.onLifecycleEvent(com.ixletro.webview.presenter.BaseWebViewPresenter.LIFECYCLE_PAUSE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    /** A download that the page starts: the subclass decides what to do with it. */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
    }
}
