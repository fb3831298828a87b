/*
 * Turns a tap on a WebView into an onWebViewClick callback and ignores drags. A tap fires 50 ms
 * after the finger lifts. If reportOverrideUrlLoading is called in that time, the tap is dropped,
 * so a click that started a page navigation does not also fire the listener. onTouch returns
 * false, so the WebView still gets every touch event.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.rentalor.util.LogMgr;

public class WebViewTouchClicker implements Runnable, View.OnTouchListener {

    public interface OnWebViewClickListener {
        public void onWebViewClick(WebView webView);
    }

    private WebView                 mWebView;
    private OnWebViewClickListener  mClicker;
    /**
     * Position at ACTION_DOWN; later MOVE events are measured against it.
     */
    private float                   oldX, oldY;
    private boolean                 mTouchMoved;
    /**
     * Set by reportOverrideUrlLoading and cleared by the next run, so it drops one pending tap.
     */
    private boolean                 mIsOverrideUrlLoading;

    public WebViewTouchClicker(WebView webView) {
        this.mWebView = webView;
        // Built-in zoom controls are turned off when the clicker attaches.
        this.mWebView.getSettings().setBuiltInZoomControls(false);// 设置取消内置缩放按钮
        // This object becomes the WebView's touch listener.
        this.mWebView.setOnTouchListener(this);
    }

    public void setOnWebViewClickListener(OnWebViewClickListener clicker) {
        this.mClicker = clicker;
    }

    /**
     * 上报webview重载Url，此后的点击消息会被丢弃
     */
    public void reportOverrideUrlLoading() {
        mIsOverrideUrlLoading = true;
    }

    public void detachFromWebView() {
        // Removes the listener, any pending tap and the callback, so no click fires after
        // detaching.
        this.mWebView.setOnTouchListener(null);
        this.mWebView.removeCallbacks(this);
        this.mClicker = null;
    }

    @Override
    public void run() {
        LogMgr.d("TouchClicker", "clicker run mIsOverrideUrlLoading = " + mIsOverrideUrlLoading);
        // The flag is used once: this run drops the tap and clears the flag, and the next tap
        // fires as normal.
        if (mIsOverrideUrlLoading) {
            mIsOverrideUrlLoading = false;
        } else if (this.mClicker != null) {
            this.mClicker.onWebViewClick(this.mWebView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {// 手指触摸按下动作
                mTouchMoved = false;
                oldX = event.getX();
                oldY = event.getY();
            }
                break;
            case MotionEvent.ACTION_MOVE: {// 手指触摸滑动
                float distanceX = Math.abs(event.getX() - oldX);
                float distanceY = Math.abs(event.getY() - oldY);
                // More than 10 px along either axis counts as a drag; for example, from (100,100)
                // to (108,112) gives dy=12, so no tap. Only the latest MOVE counts, so moving back
                // within 10 px restores the tap.
                mTouchMoved = distanceX > 10 || distanceY > 10;
            }
                break;
            case MotionEvent.ACTION_UP:
                // 手指触摸事件结束
                if (!mTouchMoved) {
                    // Any earlier pending tap is removed first, so at most one callback waits at a
                    // time.
                    mWebView.removeCallbacks(this);
                    mWebView.postDelayed(this, 50);
                }
                mTouchMoved = false;
                break;
            default:
                // Cancel and other actions clear the drag flag.
                mTouchMoved = false;
                break;
        }
        return false;
    }

}
