/*
 * Fragment version of the swipe-refresh HTTP frame. inflateFrameView wraps the content in an
 * ExSwipeRefreshHttpWidget, tints it and listens for swipes. The launch overrides remember which
 * LaunchMode loaded the page. A swipe or executeSwipeRefresh sends getRequest() again through the
 * widget with a mode based on that memory. The subscriber then redraws the content or reports the
 * failure.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.view.View;

import com.rentalor.plugin.ExSwipeRefreshHttpWidget;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.LaunchMode;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaWdigetUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.Observable;
import rx.functions.Action1;

/**
 * 带Http 操作的SwipeRefreshLayout
 * onSwipeRefresh根据情况重写，默认为刷新
 * 
 */
public abstract class QaHttpFrameVSwipeFragment<T> extends QaHttpFrameVFragment<T> implements ExSwipeRefreshHttpWidget.OnSwipeRefreshListener {

    /**
     * Assigned in inflateFrameView, which must run before any method here that uses the widget.
     */
    private ExSwipeRefreshHttpWidget mSwipeRefreshWidget;
    /**
     * 默认只刷新
     */
    private LaunchMode               mLaunchMode = LaunchMode.REFRESH_ONLY;

    @Override
    protected View inflateFrameView(View contentView) {
        // Built from the hosting activity, so the fragment must be attached when its view is
        // inflated.
        mSwipeRefreshWidget = QaWdigetUtil.getSwipeRefreshHttpWidget(getActivity(), contentView);
        mSwipeRefreshWidget.setOnSwipeRefreshListener(this);
        // The default tint is a single color resource; setColorSchemeRes or setColorSchemeColor
        // can replace it later.
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeResources(R.color.green_11bf79);
        return super.inflateFrameView(mSwipeRefreshWidget.getSwipeRefreshView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checks whether the host activity is finishing, so a pause that only leaves the screen
        // keeps the indicator state.
        if (isActivityFinishing()) {
            mSwipeRefreshWidget.stopSwipeRefresh();
        }
    }

    @Override
    protected Observable<T> launchRefreshOnly() {
        // Each launch override records its mode before delegating, and startSwipeRefresh reads
        // this record later.
        mLaunchMode = LaunchMode.REFRESH_ONLY;
        return super.launchRefreshOnly();
    }

    @Override
    protected Observable<T> launchRefreshAndCache() {
        mLaunchMode = LaunchMode.REFRESH_AND_CACHE;
        return super.launchRefreshAndCache();
    }

    @Override
    protected Observable<T> launchCacheAndRefresh() {
        mLaunchMode = LaunchMode.CACHE_AND_REFRESH;
        return super.launchCacheAndRefresh();
    }

    @Override
    protected Observable<T> launchCacheOrRefresh() {
        mLaunchMode = LaunchMode.CACHE_OR_REFRESH;
        return super.launchCacheOrRefresh();
    }

    /**
     * 获取刷新插件
     */
    protected ExSwipeRefreshHttpWidget getSwipeRefreshWidget() {
        return mSwipeRefreshWidget;
    }

    /**
     * 设置SwipeRefresh是否可用
     */
    protected void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshWidget.setSwipeRefreshEnable(enable);
    }

    /**
     * 设置SwipeRefresh的option颜色
     */
    protected void setColorSchemeColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeColors(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    /**
     * 设置SwipeRefresh的option颜色
     */
    protected void setColorSchemeRes(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    /**
     * 进行刷新动画
     */
    protected boolean executeSwipeRefresh() {
        // Skips the network check that onSwipeRefresh performs, and the result is always true.
        return startSwipeRefresh();
    }

    /**
     * 是否正在刷新
     */
    protected boolean isSwipeRefreshing() {
        return mSwipeRefreshWidget.isSwipeRefreshing();
    }

    /**
     * 下拉刷新 取消
     */
    protected void abortSwipeRefresh() {
        mSwipeRefreshWidget.stopSwipeRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onSwipeRefresh() {
        // When offline, the pulled indicator is cancelled right away and a no-network toast
        // replaces the request.
        if (DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
        } else {
            abortSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    private boolean startSwipeRefresh() {
        // The modes that use the cache all map to REFRESH_AND_CACHE, so a swipe always fetches
        // from the network first; the other modes are passed through as they are.
        if (mLaunchMode == LaunchMode.REFRESH_AND_CACHE || mLaunchMode == LaunchMode.CACHE_AND_REFRESH
                || mLaunchMode == LaunchMode.CACHE_OR_REFRESH) {
            setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(getRequest(), LaunchMode.REFRESH_AND_CACHE));
        } else {
            // Reached only with REFRESH_ONLY, because the other three recorded modes take the
            // branch above.
            setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(getRequest(), mLaunchMode));
        }
        return true;
    }

    private void setSwipeRefreshRequestSubscribe(Observable<T> observable) {
        // A response is passed to switchContentOnSwipeRefresh before the indicator is stopped.
        observable.subscribe(new Action1<T>() {

            @Override
            public void call(T response) {
                switchContentOnSwipeRefresh(response);
                mSwipeRefreshWidget.stopSwipeRefresh();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
                // The base error action runs first, and then the refresh indicator is stopped.
                mSwipeRefreshWidget.stopSwipeRefresh();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // An error caused by cancellation is silent; any other error reaches
                // switchFailedOnSwipeRefresh with its status code and message.
                if (!joyError.isCancelCaused()) {
                    switchFailedOnSwipeRefresh(joyError.getStatusCode(), joyError.getMessage());
                }
            }
        });
    }

    /**
     * 校验下拉刷新数据，未通过时显示空提示
     */
    protected void switchContentOnSwipeRefresh(T response) {
        // A false result means nothing could be shown, so the empty tip is displayed.
        boolean validate = invalidateContent(response);
        if (!validate) {
            showEmptyTip();
        }
    }

    /**
     * 下拉刷新失败
     */
    protected void switchFailedOnSwipeRefresh(int failedCode, String msg) {
        // The default ignores its arguments and shows a generic network-failed toast; override it
        // to use the code or message.
        showToast(R.string.toast_common_network_failed_try);
    }
}
