/*
 * Hosts a full-screen consultation web page and keeps the title bar in step with it through a
 * JavaScript bridge. The page reports the consultation count and whether its publish popup is
 * open. The activity calls page functions after each load and when the right button is tapped.
 * isPopupOpen is the shared state: the bridge, the right button and back() all change it, and
 * back() reads it to decide between closing the popup and leaving.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;

public class ConsultWebActivity extends QaWebFrameActivity {

    private String           mUrl          = "";

    private QaWebViewBaseWidget mWebViewWidget;
    private TextView            mRightTv, mMiddleTv;
    private boolean             isPopupOpen;

    /**
     * Registered as "androidInterface"; JavaScript calls these methods on a WebView thread, not
     * the UI thread.
     */
    private class JsToJava {
        @JavascriptInterface
        public void setCount(final int count) {
            // Views may only be changed on the UI thread, so the count update is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMiddleTv.setText("咨询(" + count + ")");
                }
            });

        }

        @JavascriptInterface
        public void setPopupOpen(boolean isOpen) {
            // Only stores the flag, so it can be set from the JavaScript thread without a post.
            isPopupOpen = isOpen;
        }
    }

    /**
     * Left empty so the base content view setup is not used; onCreate sets up the full-screen web
     * view.
     */
    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(true);
        mWebViewWidget = getWebWidget();
        // mUrl must already be filled by initData; an empty URL loads just "?source=app".
        loadUrl(mUrl + "?source=app");
        // The bridge is added after the load is started, and onDestroy removes it under the same
        // name.
        mWebViewWidget.getWebView().addJavascriptInterface(new JsToJava(), "androidInterface");
    }

    @Override
    protected void onDestroy() {
        // The bridge is removed before the base class tears down the web view.
        mWebViewWidget.getWebView().removeJavascriptInterface("androidInterface");
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A missing "url" extra becomes a non-null value through filterNull.
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitleView() {
        // The title back button goes through the same back() path as the hardware back key.
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Kept so setCount can rewrite it as "咨询(n)".
        mMiddleTv = addTitleMiddleTextView("咨询");

        mRightTv = addTitleRightTextView("发布咨询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the publish form flips the flag and changes the label to "发布" before
                // calling the page's publishConsultation.
                isPopupOpen = !isPopupOpen;
                mRightTv.setText("发布");
                mWebViewWidget.getWebView().loadUrl("javascript:publishConsultation()");
            }
        });
    }

    @Override
    public void onWebViewPageFinished(String url, boolean result) {
        super.onWebViewPageFinished(url, result);
        // After every finished load, the page's getCount and isPopupOpen functions are run.
        mWebViewWidget.getWebView().loadUrl("javascript:getCount()");
        mWebViewWidget.getWebView().loadUrl("javascript:isPopupOpen()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is fully handled by back(), and false is returned without calling the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    private void back() {
        // With the popup open, back restores the label and hides the popup element; otherwise the
        // activity finishes.
        if (isPopupOpen) {
            mRightTv.setText("发布咨询");
            mWebViewWidget.getWebView().loadUrl("javascript:$('#releasePop').hide()");
        }else{
            finish();
        }
        // The flag flips in both branches; after closing the popup it becomes false, so the next
        // back finishes.
        isPopupOpen = !isPopupOpen;
    }

    public static void startActivity(Activity a, String url) {
        Intent intent = new Intent(a, ConsultWebActivity.class);
        intent.putExtra("url", url);
        a.startActivity(intent);
    }

}
