/*
 * Frame activity that hands all loading to an HttpFrameLauncher and gives it, as its Host, a
 * bridge to this activity's overridable methods. Results, failures and loading return to the
 * switch methods, which hide the other states and call the abstract show and hide pairs. Retry,
 * failure display and cleanup on destroy all go through the same launcher, so only one load is
 * live at a time.
 */
package com.torbelio.android.lib.activity;

import android.text.TextUtils;

import com.ixletro.http.JoyError;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerResponse;

import rx.Observable;

/**
 * Activity that loads its data through a JoyHttp request (getRequest, launch...) or an HttpTask
 * (getHttpParamsOnFrameExecute, executeFrame...) and switches between loading, content, empty
 * tip and failure tip, which the subclass shows and hides.
 */
public abstract class QyerHttpFrameActivity<T> extends QyerActivity {

    /**
     * Each bridge method calls this activity's own method, so a subclass override of
     * switchContentOnFrameRefresh or the others also governs what the launcher triggers.
     */
    private final HttpFrameLauncher<T> mFrameLauncher = new HttpFrameLauncher<T>(new HttpFrameLauncher.Host<T>() {
        @Override
        public void switchLoadingOnFrameRefresh() {
            QyerHttpFrameActivity.this.switchLoadingOnFrameRefresh();
        }

        @Override
        public void switchContentOnFrameRefresh(T result) {
            QyerHttpFrameActivity.this.switchContentOnFrameRefresh(result);
        }

        @Override
        public void switchFailedOnFrameRefresh() {
            QyerHttpFrameActivity.this.switchFailedOnFrameRefresh();
        }

        @Override
        public void onHttpFailed(JoyError error) {
            QyerHttpFrameActivity.this.onHttpFailed(error);
        }

        @Override
        public boolean onFrameSaveCache(QyerResponse<T> response) {
            return QyerHttpFrameActivity.this.onFrameSaveCache(response);
        }

        @Override
        public HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
            return QyerHttpFrameActivity.this.getHttpParamsOnFrameExecute(params);
        }
    });

    //      JoyHttp loading
    //-----------------------------------------------------

    /**
     * The request this screen loads; a screen that launches overrides it.
     */
    protected Request<T> getRequest() {
        return null;
    }

    protected Observable<T> launchRefreshOnly() {
        // getRequest is called anew for each launch; with the default null, launch throws a
        // NullPointerException.
        return mFrameLauncher.launch(getRequest(), LaunchMode.REFRESH_ONLY);
    }

    protected Observable<T> launchRefreshAndCache() {
        return mFrameLauncher.launch(getRequest(), LaunchMode.REFRESH_AND_CACHE);
    }

    protected Observable<T> launchCacheAndRefresh() {
        return mFrameLauncher.launch(getRequest(), LaunchMode.CACHE_AND_REFRESH);
    }

    protected Observable<T> launchCacheOrRefresh() {
        return mFrameLauncher.launch(getRequest(), LaunchMode.CACHE_OR_REFRESH);
    }

    /**
     * Cache then network when online; offline the cache alone (or the network if there is none).
     */
    protected Observable<T> launchCacheAndRefreshByNetworkStatus() {
        return DeviceUtil.isNetworkEnable() ? launchCacheAndRefresh() : launchCacheOrRefresh();
    }

    /**
     * Null until the first launch; retry falls back to REFRESH_ONLY in that case.
     */
    protected LaunchMode getLaunchMode() {
        return mFrameLauncher.getLaunchMode();
    }

    /**
     * False while a cached result is shown that the network result will follow.
     */
    protected boolean isFinalResponse() {
        return mFrameLauncher.isFinalResponse();
    }

    protected void abortLauncher() {
        mFrameLauncher.abortLauncher();
    }

    /** Whether the frame's HttpTask (from getHttpParamsOnFrameExecute) is running. */
    protected boolean isFrameHttpTaskRunning() {
        return mFrameLauncher.getHttpTaskExecuter().isHttpTaskRunning(HttpFrameLauncher.HTTP_TASK_WHAT_FRAME);
    }

    /** Stops the frame's HttpTask (from getHttpParamsOnFrameExecute) if one is running. */
    protected void abortFrameHttpTaskIfRunning() {
        mFrameLauncher.getHttpTaskExecuter().abortHttpTask(HttpFrameLauncher.HTTP_TASK_WHAT_FRAME);
    }

    /**
     * A failed launch: shows the failure tip, unless the launch already shows a (cached) result or
     * was cancelled.
     */
    protected void onHttpFailed(JoyError error) {
        if (error != null && error.isCancelCaused()) {
            return;
        }
        if (!mFrameLauncher.isContentShown()) {
            switchFailedOnFrameRefresh();
        }
    }

    /**
     * A failed request of the screen's own actions: toasts the server's message, or else msg.
     */
    protected void onHttpFailed(JoyError error, String msg) {
        if (error != null && error.isCancelCaused()) {
            return;
        }
        // Only a server-defined error with a non-empty message is shown as is; any other error, or
        // a null one, shows msg.
        if (error != null && error.isServerDefinedError() && !TextUtils.isEmpty(error.getMessage())) {
            showToast(error.getMessage());
        } else {
            showToast(msg);
        }
    }

    //      HttpTask loading
    //-----------------------------------------------------

    /**
     * The params and the data class of the frame's HttpTask; a screen that executes overrides it.
     */
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Returning null, or an HttpFrameParams whose params is null, makes the executeFrame
        // methods return false without stopping the current load.
        return null;
    }

    /**
     * Runs the network task only, with loading shown first; returns false when
     * getHttpParamsOnFrameExecute gives nothing.
     */
    protected boolean executeFrameRefresh(Object... params) {
        return mFrameLauncher.executeFrameRefresh(params);
    }

    /**
     * Shows the cached response first, then runs the request.
     */
    protected boolean executeFrameCacheAndRefresh(Object... params) {
        return mFrameLauncher.executeFrameCacheAndRefresh(params);
    }

    /**
     * Whether the response of the frame's HttpTask goes into the cache.
     */
    protected boolean onFrameSaveCache(QyerResponse<T> response) {
        // By default only a successful response is saved, so a failed response never enters the
        // cache.
        return response != null && response.isSuccess();
    }

    //      frame states
    //-----------------------------------------------------

    protected void switchLoadingOnFrameRefresh() {
        // Every switch hides the other states before showing its own, so only the new state is
        // left shown.
        hideContent();
        hideContentDisable();
        hideFailed();
        showLoading();
    }

    /**
     * Shows the content when invalidateContent takes the result, the empty tip when not.
     */
    protected void switchContentOnFrameRefresh(T result) {
        hideLoading();
        hideFailed();
        // invalidateContent runs for every result, so with cache-and-refresh it can run twice,
        // first on the cached result. Example: a subclass returning false for an empty list gets
        // the empty tip instead of the content.
        if (invalidateContent(result)) {
            hideContentDisable();
            showContent();
        } else {
            hideContent();
            showContentDisable();
        }
    }

    /**
     * Shows the failure of the last load (showFailed with its code and message).
     */
    protected void switchFailedOnFrameRefresh() {
        hideLoading();
        hideContent();
        hideContentDisable();
        // The code and message are those of the last failure the launcher stored; before any
        // failure they are 0 and an empty string.
        showFailed(mFrameLauncher.getFailedCode(), mFrameLauncher.getFailedMsg());
    }

    /**
     * The empty state: the empty tip.
     */
    protected void showContentDisable() {
        // A subclass may override this to show another empty state; hideContentDisable must then
        // undo it.
        showEmptyTip();
    }

    protected void hideContentDisable() {
        hideEmptyTip();
    }

    /**
     * The failed state: the failure tip.
     *
     * @param failedCode an HttpTask.FAILED_* code, the server's status or a JoyError's status
     */
    protected void showFailed(int failedCode, String msg) {
        // The default ignores both arguments; a subclass may override it to word the tip by code.
        showErrorTip();
    }

    protected void hideFailed() {
        hideErrorTip();
    }

    /**
     * The failure tip's retry: loads again the way the screen last loaded.
     */
    public void doOnRetry() {
        // getRequest is passed even on the HttpTask path, but retry prefers the stored HttpTask
        // params; with neither, the tap does nothing.
        mFrameLauncher.retry(getRequest());
    }

    /**
     * Shows the result; returns false when there is nothing to show, which brings the empty tip.
     */
    protected abstract boolean invalidateContent(T result);

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void showContent();

    protected abstract void hideContent();

    protected abstract void showEmptyTip();

    protected abstract void hideEmptyTip();

    protected abstract void showErrorTip();

    protected abstract void hideErrorTip();

    @Override
    protected void onDestroy() {
        // Aborting before super.onDestroy means a late launch result finds mRequest cleared and is
        // dropped. It also stops every HttpTask of the executor, the frame's and any other.
        mFrameLauncher.abortLauncher();
        mFrameLauncher.getHttpTaskExecuter().abortAllHttpTask();
        super.onDestroy();
    }
}
