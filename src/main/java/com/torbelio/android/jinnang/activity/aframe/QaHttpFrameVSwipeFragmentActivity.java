/*
 * Wraps an HTTP-backed fragment activity's content in a swipe-to-refresh widget and reruns the
 * screen's request when the user pulls. Each launch method records its mode before delegating to
 * the parent, so a later swipe knows how the page was first loaded. A swipe checks the network,
 * launches getRequest() through the widget, and sends success to switchContentOnSwipeRefresh and
 * errors to switchFailedOnSwipeRefresh. The widget is created in inflateFrameView, so every method
 * that touches mSwipeRefreshWidget needs that call to have happened first.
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

public abstract class QaHttpFrameVSwipeFragmentActivity<T> extends QaHttpFrameVFragmentActivity<T> implements ExSwipeRefreshHttpWidget.OnSwipeRefreshListener {

    private ExSwipeRefreshHttpWidget mSwipeRefreshWidget;
    /**
     * Starts as REFRESH_ONLY, which is the mode a swipe uses if no launch method has been called.
     */
    private LaunchMode mLaunchMode = LaunchMode.REFRESH_ONLY;

    protected View inflateFrameView(View userContentView) {
        // The widget wraps the caller's content, and the parent then frames the widget's swipe
        // view, so the refresh gesture covers the whole user content.
        mSwipeRefreshWidget = QaWdigetUtil.getSwipeRefreshHttpWidget(this, userContentView);
        mSwipeRefreshWidget.setOnSwipeRefreshListener(this);
        return super.inflateFrameView(mSwipeRefreshWidget.getSwipeRefreshView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The spinner is stopped only when the activity is finishing; an ordinary pause leaves a
        // running refresh alone.
        if (isFinishing()) {
            mSwipeRefreshWidget.stopSwipeRefresh();
        }
    }

    protected Observable<T> launchRefreshOnly() {
        mLaunchMode = LaunchMode.REFRESH_ONLY;
        return super.launchRefreshOnly();
    }

    protected Observable<T> launchRefreshAndCache() {
        mLaunchMode = LaunchMode.REFRESH_AND_CACHE;
        return super.launchRefreshAndCache();
    }

    protected Observable<T> launchCacheAndRefresh() {
        mLaunchMode = LaunchMode.CACHE_AND_REFRESH;
        return super.launchCacheAndRefresh();
    }

    protected Observable<T> launchCacheOrRefresh() {
        mLaunchMode = LaunchMode.CACHE_OR_REFRESH;
        return super.launchCacheOrRefresh();
    }

    //******************************* Swipe Refresh **************************************************
    protected ExSwipeRefreshHttpWidget getSwipeRefreshWidget() {
        return mSwipeRefreshWidget;
    }

    protected void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshWidget.setSwipeRefreshEnable(enable);
    }

    protected void setColorSchemeColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeColors(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    protected void setColorSchemeRes(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        // resolve the color resource ids to color values
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeColors(getResources().getColor(colorRes1),
                getResources().getColor(colorRes2), getResources().getColor(colorRes3), getResources().getColor(colorRes4));
    }

    /**
     * Always returns true, because startSwipeRefresh does. Unlike a user swipe, it skips the
     * network check in onSwipeRefresh.
     */
    protected boolean executeSwipeRefresh() {
        return startSwipeRefresh();
    }

    protected boolean isSwipeRefreshing() {
        return mSwipeRefreshWidget.isSwipeRefreshing();
    }

    protected void abortSwipeRefresh() {
        mSwipeRefreshWidget.stopSwipeRefresh();
    }

    @Override
    public void onSwipeRefresh() {
        // When offline, the spinner the user just pulled is stopped at once and a toast is shown;
        // no request is made.
        if (DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
        } else {
            abortSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    private boolean startSwipeRefresh() {
        // Cache-first and refresh-first modes become REFRESH_AND_CACHE on a swipe, so a pull
        // always goes to the network and still stores the result. The other modes are passed
        // through unchanged.
        if (mLaunchMode == LaunchMode.REFRESH_AND_CACHE || mLaunchMode == LaunchMode.CACHE_AND_REFRESH
                || mLaunchMode == LaunchMode.CACHE_OR_REFRESH) {
            setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(getRequest(), LaunchMode.REFRESH_AND_CACHE));
        } else {
            setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(getRequest(), mLaunchMode));
        }
        // The constant true only reports that a request was launched, not that it succeeded.
        return true;
    }

    private void setSwipeRefreshRequestSubscribe(Observable<T> requestObservable) {
        // The returned subscription is not kept, so nothing here unsubscribes it when the activity
        // goes away.
        requestObservable.subscribe(
                new Action1<T>() {
                    @Override
                    public void call(T results) {
                        switchContentOnSwipeRefresh(results);
                        // The spinner stops only after the new content has been applied.
                        mSwipeRefreshWidget.stopSwipeRefresh();
                    }
                },
                new QyerErrorAction() {
                    @Override
                    public void call(Throwable error) {
                        super.call(error);
                        // Any throwable stops the spinner, so a failed refresh does not leave it
                        // spinning.
                        mSwipeRefreshWidget.stopSwipeRefresh();
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // A cancelled request shows no failure message; other HTTP errors pass
                        // their status code and message on.
                        if (!error.isCancelCaused()) {
                            switchFailedOnSwipeRefresh(error.getStatusCode(), error.getMessage());
                        }
                    }
                });
    }

    protected void switchContentOnSwipeRefresh(T content) {
        // If invalidateContent reports the result as unusable, the empty tip replaces the content.
        if (!invalidateContent(content)) {
            showEmptyTip();
        }
    }

    /**
     * The status code and message are ignored and a generic retry toast is shown; subclasses can
     * override this to use them.
     */
    protected void switchFailedOnSwipeRefresh(int statusCode, String message) {
        showToast(R.string.toast_common_network_failed_try);
    }

}
