/*
 * Fragment counterpart of the web frame activity. It installs one QaWebViewBaseWidget as the
 * fragment's content, becomes its listener and routes links to app screens. It has no login
 * receiver and no reload helper, and its only lifecycle step is destroying the widget in
 * onDestroy. loadUrl assumes a widget has been set.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.graphics.Bitmap;

import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.activity.QyerFragment;

/**
 * Fragment base around one web widget: it loads urls in it, hears what its pages do and opens the
 * app's own screens for the links a page asks to open. A subclass hands the widget its resume and
 * pause.
 */
public abstract class QaWebFrameFragment extends QyerFragment implements QaWebViewBaseWidget.WebViewListener {

    private QaWebViewBaseWidget mWebWidget;

    /**
     * Sets a browser widget (with progress bar and error tip) as the fragment's whole content.
     *
     * @param needCookie whether the user's login cookie goes with the pages
     */
    protected void setContentFullScreenWebView(boolean needCookie) {
        // Uses getActivity() as the widget's context, so this belongs after the fragment is
        // attached.
        QaWebViewBrowserWidget webWidget = new QaWebViewBrowserWidget(getActivity());
        webWidget.setmNeedCookie(needCookie);
        setWebWidget(webWidget);
        setFragmentContentView(webWidget.getContentView());
    }

    protected void setWebWidget(QaWebViewBaseWidget webWidget) {
        mWebWidget = webWidget;
        mWebWidget.setWebViewListener(this);
    }

    public QaWebViewBaseWidget getWebWidget() {
        return mWebWidget;
    }

    public void loadUrl(String url) {
        mWebWidget.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that never installed a widget.
        if (mWebWidget != null) {
            mWebWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onWebViewPageFinished(String url, boolean isUrlLoadError) {
    }

    @Override
    public void onWebViewHtmlSource(String htmlSource) {
    }

    /**
     * A link that one of the app's screens opens is not loaded in the page.
     */
    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // A detached fragment has no activity to start screens from, so false is returned and the
        // link is left to the page.
        return getActivity() != null && ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), url);
    }
}
