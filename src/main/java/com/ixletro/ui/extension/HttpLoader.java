/*
 * Runs one request at a time through JoyHttp's launcher and leads a Host through its loading,
 * content, empty and error states. launch aborts the previous request, shows loading unless
 * content is already displayed, and subscribes. Each result is offered to invalidateContent, which
 * reports whether it produced content. mHasContent remembers whether content is on screen, so a
 * later empty result or failure keeps that content instead of replacing it with a tip.
 */
package com.ixletro.ui.extension;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;

import rx.Subscription;

/**
 * Launches the request of a screen through JoyHttp and leads the screen through its states.
 */
class HttpLoader<T> {

    interface Host<T> {
        void showLoading();

        void hideLoading();

        boolean invalidateContent(T result);

        void showContent();

        void hideContent();

        void showEmptyTip();

        void showErrorTip();

        /** Whether the content already shows before the launch (no loading state then). */
        default boolean isContentDisplayed() {
            return false;
        }
    }

    private final Host<T> mHost;
    private Request<T> mRequest;
    private Subscription mSubscription;
    private LaunchMode mLaunchMode;
    private boolean mHasContent;

    HttpLoader(Host<T> host) {
        mHost = host;
    }

    Subscription launch(Request<T> request, LaunchMode launchMode) {
        if (request == null) {
            // A null request is refused before anything changes state.
            throw new NullPointerException("You need override the getRequest() method.");
        }
        // Aborting first keeps the old request's callbacks and network work from running alongside
        // the new one.
        abort();
        mRequest = request;
        mLaunchMode = launchMode;
        mHasContent = mHost.isContentDisplayed();
        if (!mHasContent) {
            mHost.showLoading();
        }
        final Request<T> launched = request;
        mSubscription = JoyHttp.getLauncher().launch(request, launchMode).subscribe(result -> {
            // The callback belongs to the request captured at launch. If that request was replaced
            // or aborted, which sets mRequest to null, the identity check drops its result.
            if (launched != mRequest) {
                return;
            }
            mHost.hideLoading();
            // This may run more than once per launch when the launcher emits several results. The
            // first result with content sets mHasContent, so a later empty result leaves the
            // content shown.
            if (mHost.invalidateContent(result)) {
                mHasContent = true;
                mHost.showContent();
            } else if (!mHasContent) {
                mHost.hideContent();
                mHost.showEmptyTip();
            }
        }, error -> {
            if (launched != mRequest) {
                return;
            }
            mHost.hideLoading();
            // A cached result already shown stays when the network fails after it.
            if (!mHasContent) {
                mHost.hideContent();
                mHost.showErrorTip();
            }
        });
        return mSubscription;
    }

    LaunchMode getLaunchMode() {
        return mLaunchMode;
    }

    boolean isFinalResponse() {
        // With no request, including after abort, the response counts as final.
        return mRequest == null || mRequest.isFinalResponse();
    }

    void abort() {
        // Unsubscribing first means no callback reaches the host while the launcher aborts the
        // request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mRequest != null) {
            JoyHttp.getLauncher().abort(mRequest);
            mRequest = null;
        }
    }
}
