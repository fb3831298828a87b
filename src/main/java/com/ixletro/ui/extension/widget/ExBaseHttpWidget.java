/*
 * Runs one HTTP request at a time for a widget. The launch methods get the request from the
 * subclass's getRequest, cancel any earlier one, show a modal spinner and subscribe to JoyHttp's
 * launcher. A result hides the spinner and goes to invalidateContent; an error only hides it.
 * mRequest and mSubscription hold the live request until abortLaunch or onDestroy clears them.
 */
package com.ixletro.ui.extension.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.widget.ExBaseWidget;

import rx.Subscription;

/**
 * A widget that loads one request and shows its result through invalidateContent; setContentView
 * runs initContentView.
 */
public abstract class ExBaseHttpWidget<T> extends ExBaseWidget {

    private Request<T> mRequest;
    private Subscription mSubscription;
    private ProgressDialog mLoadingDialog;

    public ExBaseHttpWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs after super, so overrides can find views inside the new content.
        initContentView();
    }

    protected void initContentView() {
    }

    protected abstract Request<T> getRequest(String... params);

    protected abstract boolean invalidateContent(T result);

    public Subscription launchRefreshOnly(String... params) {
        return launch(getRequest(params), LaunchMode.REFRESH_ONLY);
    }

    public Subscription launchCacheAndRefresh(String... params) {
        return launch(getRequest(params), LaunchMode.CACHE_AND_REFRESH);
    }

    protected Subscription launch(Request<T> request, LaunchMode launchMode) {
        if (request == null) {
            throw new NullPointerException("You need override the getRequest() method.");
        }
        // Cancelling first keeps an older request's result from reaching invalidateContent once
        // the new one has started.
        abortLaunch();
        mRequest = request;
        showLoading();
        mSubscription = JoyHttp.getLauncher().launch(request, launchMode).subscribe(result -> {
            hideLoading();
            // The boolean this returns is not used here.
            invalidateContent(result);
        }, error -> hideLoading());
        return mSubscription;
    }

    public void abortLaunch() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mRequest != null) {
            JoyHttp.getLauncher().abort(mRequest);
            mRequest = null;
        }
    }

    /** A modal spinner over the activity while the widget's request runs. */
    public void showLoading() {
        if (isActivityFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the back key cannot close the spinner while the request runs.
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here means no result reaches invalidateContent after the widget is destroyed.
        abortLaunch();
        hideLoading();
    }
}
