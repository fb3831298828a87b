/*
 * Keeps one load at a time for a frame screen and drives its Host through loading, content and
 * failure. launch subscribes to a JoyHttp request, while the executeFrame methods run an HttpTask
 * under one fixed key. Every start aborts the previous launch, resets mContentShown and records
 * which path to repeat, so retry follows the latest one.
 */
package com.torbelio.android.lib.activity;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.rentalor.activity.HttpTaskExecuter;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The loading of the http frame screens (QyerHttpFrameActivity, QyerHttpFrameFragment,
 * QyerHttpFrameFragmentActivity): a JoyHttp request (launch) or an HttpTask (executeFrame) leads
 * the screen from loading to its content, its empty tip or its failure.
 */
class HttpFrameLauncher<T> {

    /** The HttpTask key of the frame's own request. */
    static final int HTTP_TASK_WHAT_FRAME = Integer.MAX_VALUE;

    interface Host<T> {
        void switchLoadingOnFrameRefresh();

        void switchContentOnFrameRefresh(T result);

        void switchFailedOnFrameRefresh();

        void onHttpFailed(JoyError error);

        boolean onFrameSaveCache(QyerResponse<T> response);

        HttpFrameParams getHttpParamsOnFrameExecute(Object... params);
    }

    private final Host<T> mHost;
    private final HttpTaskExecuter mHttpTaskExecuter = new HttpTaskExecuter();
    private Request<T> mRequest;
    private Subscription mSubscription;
    private LaunchMode mLaunchMode;
    /**
     * Set by any shown result, cached or not, and cleared at each new start; it lets a failure
     * that follows a shown result leave the content on screen.
     */
    private boolean mContentShown;
    /**
     * The params of the last executeFrame call, cleared by launch, so retry repeats whichever path
     * ran last.
     */
    private Object[] mFrameParams;
    private int mFailedCode;
    private String mFailedMsg = "";

    HttpFrameLauncher(Host<T> host) {
        mHost = host;
    }

    HttpTaskExecuter getHttpTaskExecuter() {
        return mHttpTaskExecuter;
    }

    Observable<T> launch(Request<T> request, LaunchMode launchMode) {
        if (request == null) {
            // A null request, such as one from a getRequest that was not overridden, fails here
            // before anything is aborted.
            throw new NullPointerException("You need override the getRequest() method.");
        }
        abortLauncher();
        mFrameParams = null;
        mRequest = request;
        mLaunchMode = launchMode;
        mContentShown = false;
        // launched is this call's request. The callbacks compare it with mRequest and drop a
        // result or error once abortLauncher or a newer launch has replaced it.
        final Request<T> launched = request;
        // cache() makes every subscriber of the returned Observable share this one request and get
        // its items replayed, so a caller that also subscribes does not send the request again.
        Observable<T> observable = JoyHttp.getLauncher().launch(request, launchMode).cache();
        // Loading is switched on before subscribing, so a result delivered during subscribe is not
        // then covered by the loading view.
        mHost.switchLoadingOnFrameRefresh();
        mSubscription = observable.subscribe(new Action1<T>() {
            @Override
            public void call(T result) {
                if (launched == mRequest) {
                    mContentShown = true;
                    mHost.switchContentOnFrameRefresh(result);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (launched == mRequest) {
                    JoyError error = JoyError.from(throwable);
                    // The failure is stored before the host is told, so switchFailedOnFrameRefresh
                    // can read its code and message; whether to show it is left to onHttpFailed.
                    setFailed(error.getStatusCode(), error.getMessage());
                    mHost.onHttpFailed(error);
                }
            }
        });
        return observable;
    }

    /**
     * True once the launch has shown a result (a cached one too); a later failure then leaves it.
     */
    boolean isContentShown() {
        return mContentShown;
    }

    /** The code of the last failure: an HttpTask.FAILED_* code, the server's status or a JoyError's status. */
    int getFailedCode() {
        return mFailedCode;
    }

    String getFailedMsg() {
        return mFailedMsg;
    }

    private void setFailed(int failedCode, String msg) {
        mFailedCode = failedCode;
        mFailedMsg = msg == null ? "" : msg;
    }

    LaunchMode getLaunchMode() {
        return mLaunchMode;
    }

    boolean isFinalResponse() {
        return mRequest == null || mRequest.isFinalResponse();
    }

    void abortLauncher() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mRequest != null) {
            JoyHttp.getLauncher().abort(mRequest);
            mRequest = null;
        }
    }

    /**
     * Runs the frame's HttpTask with the params that getHttpParamsOnFrameExecute gives.
     *
     * @return false when there is nothing to request
     */
    boolean executeFrameRefresh(Object... params) {
        return executeFrame(false, params);
    }

    /**
     * Shows the cached response first, if there is one, then runs the request.
     */
    boolean executeFrameCacheAndRefresh(final Object... params) {
        return executeFrame(true, params);
    }

    /**
     * Repeats the last load: the last HttpTask, or else the last launch.
     */
    boolean retry(Request<T> request) {
        if (mFrameParams != null) {
            // Example: after executeFrameCacheAndRefresh(5), retry calls executeFrameRefresh(5),
            // which runs the network task only, with loading shown.
            return executeFrameRefresh(mFrameParams);
        }
        if (request != null) {
            // REFRESH_ONLY is used when no launch mode was ever set.
            launch(request, mLaunchMode == null ? LaunchMode.REFRESH_ONLY : mLaunchMode);
            return true;
        }
        return false;
    }

    private boolean executeFrame(final boolean cacheFirst, final Object... params) {
        final HttpFrameParams frameParams = mHost.getHttpParamsOnFrameExecute(params);
        // Returns false before aborting anything, so a screen with nothing to request leaves the
        // running load alone.
        if (frameParams == null || frameParams.params == null) {
            return false;
        }
        abortLauncher();
        mFrameParams = params;
        mContentShown = false;
        if (cacheFirst) {
            // The first task runs with the flag true. On a result it shows that result, then runs
            // the network task without loading, so the shown result stays until the new one
            // arrives. On failure it runs the network task with loading, as a plain refresh would.
            return mHttpTaskExecuter.executeHttpTask(HTTP_TASK_WHAT_FRAME, frameParams.params, true,
                    new FrameListener(frameParams.clazz) {
                        @Override
                        public void onTaskResult(T result) {
                            super.onTaskResult(result);
                            executeNetwork(frameParams, false);
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {
                            executeNetwork(frameParams, true);
                        }
                    });
        }
        return executeNetwork(frameParams, true);
    }

    private boolean executeNetwork(HttpFrameParams frameParams, final boolean showLoading) {
        return mHttpTaskExecuter.executeHttpTask(HTTP_TASK_WHAT_FRAME, frameParams.params, false,
                new FrameListener(frameParams.clazz) {
                    @Override
                    public void onTaskPre() {
                        if (showLoading) {
                            mHost.switchLoadingOnFrameRefresh();
                        }
                    }

                    @Override
                    public boolean onTaskSaveCache(QyerResponse<T> response) {
                        return mHost.onFrameSaveCache(response);
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        // Example: a cached result is shown and then the network fails. The code
                        // and message are kept, but mContentShown is true, so the cached content
                        // stays.
                        setFailed(failedCode, msg);
                        if (!mContentShown) {
                            mHost.switchFailedOnFrameRefresh();
                        }
                    }
                });
    }

    /**
     * Both task listeners extend this class, so every result marks content as shown and goes to
     * the host; the data class is passed on to QyerJsonListener.
     */
    private class FrameListener extends QyerJsonListener<T> {

        FrameListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskResult(T result) {
            mContentShown = true;
            mHost.switchContentOnFrameRefresh(result);
        }
    }
}
