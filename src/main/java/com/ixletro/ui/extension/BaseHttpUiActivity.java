/*
 * Runs one request through an HttpLoader and maps the loader's callbacks onto this activity's
 * overridable UI hooks. The anonymous Host forwards each call to the outer method, so a subclass
 * override of a hook takes effect for every launch. Every launch path goes through launch, which
 * records mRequest and then hands the request and mode to the loader. The four helpers differ only
 * in their LaunchMode, and all of them build the request with getRequest.
 */
package com.ixletro.ui.extension;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;

import rx.Subscription;

/**
 * An activity that loads one request and shows its result: loading first, then the content, the
 * empty tip when invalidateContent finds nothing to show, or the failure tip.
 */
public abstract class BaseHttpUiActivity<T> extends com.ixletro.ui.activity.BaseHttpUiActivity {

    /**
     * Created with the activity and kept for its whole life; every load this activity makes goes
     * through this loader.
     */
    private final HttpLoader<T> mLoader = new HttpLoader<>(new HttpLoader.Host<T>() {
        @Override
        public void showLoading() {
            BaseHttpUiActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            BaseHttpUiActivity.this.hideLoading();
        }

        @Override
        public boolean invalidateContent(T result) {
            return BaseHttpUiActivity.this.invalidateContent(result);
        }

        @Override
        public void showContent() {
            BaseHttpUiActivity.this.showContent();
        }

        @Override
        public void hideContent() {
            BaseHttpUiActivity.this.hideContent();
        }

        @Override
        public void showEmptyTip() {
            BaseHttpUiActivity.this.showEmptyTip();
        }

        @Override
        public void showErrorTip() {
            BaseHttpUiActivity.this.showErrorTip();
        }

        @Override
        public boolean isContentDisplayed() {
            // The loader reads the field on each call, so a value set before launch is the one it
            // sees.
            return isContentDisplayed;
        }
    });

    /**
     * Set when the screen already shows its content before it launches: the launch then shows no
     * loading state, and a failure keeps the content.
     */
    protected boolean isContentDisplayed;

    /** The request this screen loads; a screen that launches must override it. */
    protected Request<T> getRequest() {
        return null;
    }

    /** Shows the result; returns false when there is nothing to show, which brings the empty tip. */
    protected boolean invalidateContent(T result) {
        return result != null;
    }

    /** The request launched last. */
    protected Request<T> mRequest;

    public Subscription launch(Request<T> request, LaunchMode launchMode) {
        // Recorded before launching, so it names this request even while the load is still
        // running.
        mRequest = request;
        return mLoader.launch(request, launchMode);
    }

    public Subscription launchRefreshOnly() {
        // Passes null to the loader unless getRequest is overridden.
        return launch(getRequest(), LaunchMode.REFRESH_ONLY);
    }

    public Subscription launchCacheOrRefresh() {
        return launch(getRequest(), LaunchMode.CACHE_OR_REFRESH);
    }

    public Subscription launchRefreshAndCache() {
        return launch(getRequest(), LaunchMode.REFRESH_AND_CACHE);
    }

    public Subscription launchCacheAndRefresh() {
        return launch(getRequest(), LaunchMode.CACHE_AND_REFRESH);
    }

    public LaunchMode getLaunchMode() {
        return mLoader.getLaunchMode();
    }

    /** False while a cached result is shown that the network result will follow. */
    protected boolean isFinalResponse() {
        return mLoader.isFinalResponse();
    }

    /** The tip's reload button launches the request again. */
    @Override
    protected void doOnRetry() {
        launchRefreshOnly();
    }

    public void abortLaunch() {
        mLoader.abort();
    }

    @Override
    protected void onDestroy() {
        // Aborts the running load first, so that load does not outlive the activity.
        mLoader.abort();
        super.onDestroy();
    }
}
