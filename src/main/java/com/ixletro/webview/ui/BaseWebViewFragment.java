package com.ixletro.webview.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ixletro.inject.module.ActivityModule;
import com.ixletro.ui.fragment.BaseHttpUiFragment;
import com.ixletro.webview.component.DaggerBaseWebViewComponent;
import com.ixletro.webview.module.BaseWebViewModule;
import com.ixletro.webview.presenter.BaseWebViewPresenter;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import javax.inject.Inject;

/**
 * A fragment that shows a page in the system WebView; the KEY_URL argument, when given, is loaded
 * once the view stands. The host activity must be a BaseUiActivity.
 */
public abstract class BaseWebViewFragment extends BaseHttpUiFragment implements BaseViewWeb {

    public static final String KEY_URL = "KEY_URL";

    @Inject
    IPresenter mPresenter;
    @Inject
    UIDelegate mUIDelegate;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerBaseWebViewComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .baseWebViewModule(new BaseWebViewModule(this, false))
                .build()
                .inject(this);
        setContentView(mPresenter.getWebView());
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mPresenter.load(url);
        }
    }

    public IPresenter getPresenter() {
        return mPresenter;
    }

    public UIDelegate getUIDelegate() {
        return mUIDelegate;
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
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        hideLoading();
        showErrorTip();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onLifecycleEvent(BaseWebViewPresenter.LIFECYCLE_RESUME);
    }

    @Override
    public void onPause() {
        if (mPresenter != null) mPresenter.onLifecycleEvent(BaseWebViewPresenter.LIFECYCLE_PAUSE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }
}
