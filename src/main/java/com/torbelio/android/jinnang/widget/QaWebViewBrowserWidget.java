/*
 * Wraps the base web view in a FrameLayout that stacks the page, a full-size error tip and a 3dp
 * horizontal progress bar, then toggles those layers from the page lifecycle hooks. A page start
 * hides the tip and resets and shows the bar, progress updates move the bar, success shows only
 * the page, and an error swaps the page for the failure tip. Tapping the tip's button reloads the
 * URL only when the network is up. A flag can turn off the bar for later page loads.
 */
package com.torbelio.android.jinnang.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NetWorkUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.view.QaTipView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 浏览器内置webView按照qa视觉规范统一的封装
 *
 */
public class QaWebViewBrowserWidget extends QaWebViewBaseWidget implements QaDimenConstant, View.OnClickListener {

    //视图控件
    private QaTipView mIvTip;
    private ProgressBar mPbLoading;
    private int mFailedImageResId;
    private View mWebViewDiv;

    //是否允许显示加载条 默认允许加载条显示
    private boolean mDisablePbLoading = false;

    public QaWebViewBrowserWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onInflateLayout(View webViewLayout) {
        // Kept so the success and error hooks can show or hide the page layer itself rather than
        // the whole container.
        this.mWebViewDiv = webViewLayout;
        setBrowserWebViewAttr(getWebView());
        FrameLayout webViewContainer = new FrameLayout(getActivity());
        //初始化进度条
        mPbLoading = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        mPbLoading.setBackgroundColor(Color.WHITE);
        mPbLoading.setIndeterminate(false);
        // With a maximum of 100 the progress value from the hook can be set directly, e.g.
        // progress 42 fills 42% of the bar.
        mPbLoading.setMax(100);
        mPbLoading.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.layer_webview_progress_bar));
        //初始化错误提示
        mFailedImageResId = R.drawable.ex_ic_public_errors;
        mIvTip = new QaTipView(getActivity());
        // The tip's retry button routes to onClick in this class.
        mIvTip.getButton().setOnClickListener(this);
        ViewUtil.hideView(mIvTip);
        //添加进容器
        webViewContainer.addView(webViewLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(mPbLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(3)));
        return webViewContainer;
    }

    private void setBrowserWebViewAttr(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setUserAgent(settings.getUserAgentString() + "QYER/9.53.11");
        // Reads back the agent string that already includes the previous append; the network type
        // is captured once at setup and is not refreshed on later loads.
        settings.setUserAgentString(settings.getUserAgentString() + " NetType/" + NetWorkUtil.getNetType());
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(QaStorageUtil.getWebViewCachePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
    }

    /**
     * page开始加载时处理视图切换
     */
    @Override
    protected void switchViewOnPageStarted() {
        ViewUtil.hideView(mIvTip);
        // The flag is checked only on start and on progress; the bar is still hidden on finish
        // whatever its value.
        if (!mDisablePbLoading) {
            mPbLoading.setProgress(0);
            ViewUtil.showView(mPbLoading);
        }
    }

    /**
     * page加载进度变化时更新加载条
     */
    @Override
    protected void switchViewOnProgressChanged(int progress) {
        if (!mDisablePbLoading) {
            // Calls arriving while the bar is disabled are dropped, so re-enabling mid-load shows
            // nothing until the next page start.
            mPbLoading.setProgress(progress);
        }
    }

    /**
     * page加载成功时处理视图切换
     */
    @Override
    protected void switchViewOnPageFinishedSuccess() {
        ViewUtil.hideView(mPbLoading);
        ViewUtil.hideView(mIvTip);
        ViewUtil.showView(mWebViewDiv);
    }

    /**
     * page加载出错时处理视图切换
     */
    @Override
    protected void switchViewOnPageFinishedError() {
        // The failure image is set on every error, so the tip always shows the same error
        // drawable.
        mIvTip.setTipFaildView(mFailedImageResId);
        ViewUtil.showView(mIvTip);
        ViewUtil.hideView(mPbLoading);
        ViewUtil.hideView(mWebViewDiv);
    }

    /**
     * 允许加载条显示
     */
    public void enablePbLoading() {
        // Takes effect from the next page start; a load already running is not affected.
        this.mDisablePbLoading = false;
    }

    /**
     * 禁用加载条显示
     */
    public void disablePbLoading() {
        this.mDisablePbLoading = true;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tip stays visible and only a toast is shown, so the user can retry
        // later.
        if (DeviceUtil.isNetworkEnable()) {
            reloadUrl();
        } else {
            ToastUtil.showToast(R.string.toast_common_no_network);
        }
    }
}
