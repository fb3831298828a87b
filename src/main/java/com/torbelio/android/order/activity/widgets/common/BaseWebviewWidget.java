/*
 * Hosts a WebView inside a layout widget: subclasses supply the layout and the WebView, and
 * onCreateView configures its settings, installs chrome and client callbacks, and creates the
 * timeout handler. Each page start clears the error flag and schedules a 20-second timeout
 * message. Reaching progress 100, a main-frame error or a pause while finishing cancels it; if it
 * fires, the load is stopped and marked failed. Page events are relayed to an optional
 * WebViewListener, and activity lifecycle calls pause, resume and tear down the WebView.
 */
package com.torbelio.android.order.activity.widgets.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.ixletro.utils.LogMgr;
import com.ixletro.webview.JoyWeb;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.view.ExLayoutWidget;

import java.lang.ref.WeakReference;

public abstract class BaseWebviewWidget extends ExLayoutWidget {

	/**
	 * Delivers timeout messages through a weak reference, so a queued message does not keep the
	 * widget reachable; if the widget is gone, the message is dropped.
	 */
	private static class MyHandler extends Handler {

		private WeakReference<BaseWebviewWidget> weakReference;

		MyHandler(BaseWebviewWidget baseWebviewWidget) {
			weakReference = new WeakReference<>(baseWebviewWidget);
		}

		@Override
		public void handleMessage(Message msg) {
			if (weakReference != null && weakReference.get() != null) {
				weakReference.get().handleWebViewTimeOutMessage(msg);
			}
		}
	}

	/**
	 * 设置WebView加载超时Handler
	 **/
	private static final int MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT = 1;
	/**
	 * 设置WebView加载超时时间，20秒
	 **/
	private static final int WEBVIEW_CUSTOM_TIME_OUT_MILLIS   = 20 * 1000;

	private MyHandler       mHandler;
	/** 用于是否再webview load过url **/
	private boolean         urlLoaded;

	protected WebView         mWebview;
	private WebViewListener   mWebviewListener;
	private boolean           mIsUrlError;// 是否请求错误
	private String            mUrl;// 当前请求的Url

	public BaseWebviewWidget(Activity context) {
		super(context);
	}

	@Override
	protected View onCreateView(Activity act, Object... params) {
		// The content view is built before getWebview is asked for the WebView. The handler is
		// created here, so the timeout send and remove helpers assume onCreateView has already
		// run.
		View view = onCreateContentView(act, params);
		mWebview = getWebview();
		initWebView(mWebview);
		setWebClientListeners(mWebview);
		mHandler = new MyHandler(this);
		return view;
	}

	protected abstract View onCreateContentView(Activity act, Object... params);

	protected abstract WebView getWebview();

	@Override
	public void onPause() {
		// Acts only when the activity is finishing; an ordinary pause leaves the page loading.
		if (isActivityFinishing() && null != mWebview) {
			mWebview.stopLoading();
			mWebview.onPause();
			mWebview.pauseTimers();
			// 清除WebView加载超时Handler
			removeWebViewTimeOutMsg();
		}
	}

	@Override
	public void onResume() {
		// Resumes on every resume, since the timers paused in onPause are process-wide and shared
		// with other WebViews.
		if (null != mWebview) {
			mWebview.resumeTimers();
			mWebview.onResume();
		}
	}

	@Override
	public void onDestroy() {
		// Clears history and the in-memory cache (false keeps disk files) and destroys the
		// WebView. It then detaches the WebView from its parent and nulls the field, so the null
		// checks in onPause and onResume skip it afterwards.
		if (mWebview != null) {
			mWebview.clearHistory();
			mWebview.clearCache(false);
			mWebview.onPause();
			mWebview.removeAllViews();
			mWebview.destroyDrawingCache();
			mWebview.destroy();
			ViewParent viewParent = mWebview.getParent();
			if (viewParent != null && viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(mWebview);
			}
			mWebview = null;
		}
	}

	protected void initWebView(WebView webview) {
		WebSettings webSetting = webview.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setDisplayZoomControls(false);
		// HTML5
		webSetting.setDomStorageEnabled(true);
		// 8 MB app cache quota: 1024 * 1024 * 8 = 8,388,608 bytes, stored under the path supplied
		// by OrderService.
		webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = OrderService.getWebCachePath();
		webSetting.setAppCachePath(appCachePath);
		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setDatabaseEnabled(true);
		// 自动保存表单数据
		webSetting.setSaveFormData(true);
		// 设置User-Agent
		webSetting.setUserAgentString(webSetting.getUserAgentString() + " " + JoyWeb.getUserAgent());

		// 设置滚动条的样式
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollbarOverlay(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	protected void setWebClientListeners(WebView webview) {
		webview.setWebChromeClient(new WebChromeClient() {

			public void onShowCustomView(View view, CustomViewCallback callback) {
				onWebShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				onWebHideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Callbacks arriving while the activity finishes are ignored, so listeners are not
				// notified during teardown.
				if (isActivityFinishing()) {
					return;
				}
				super.onProgressChanged(view, newProgress);
				if (mWebviewListener != null) {
					mWebviewListener.onWebViewProgressChanged(view, newProgress);
				}

				// Progress 100 is treated as page completion: the timeout is cancelled and the
				// listener gets mUrl, the URL last passed to loadUrl, plus the error flag gathered
				// since the last page start. Example: a main-frame 404 sets mIsUrlError, so the
				// later 100 reports urlError true.
				if (newProgress == 100) {
					if (isActivityFinishing()) {
						return;
					}
					removeWebViewTimeOutMsg();
					if (mWebviewListener != null) {
						mWebviewListener.onWebViewPageFinished(mUrl, mIsUrlError);
					}
				}
			}

			// Hands the callback to the listener and returns true, telling the WebView the chosen
			// files will be delivered through filePathCallback.
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				if (mWebviewListener != null) {
					mWebviewListener.openFileChooserImplForAndroid5(filePathCallback);
				}
				return true;
			}

		});

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (isActivityFinishing()) {
					return;
				}
				// Each start, including a redirect, clears the flag and restarts the 20-second
				// window.
				super.onPageStarted(view, url, favicon);
				mIsUrlError = false;// 开始请求,置false
				// 开启WebView加载超时监听
				sendWebViewTimeOutMsg();
				if (mWebviewListener != null) {
					mWebviewListener.onWebViewPageStarted(url, favicon);
				}
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
				// Lets subclasses serve a response for the URL; null falls through to the normal
				// network load. WebView calls this off the main thread, so overrides must not
				// touch views.
				WebResourceResponse resourceResponse = BaseWebviewWidget.this.shouldInterceptRequest(webView, request.getUrl().toString());
				if (resourceResponse != null) {
					return resourceResponse;
				}
				return super.shouldInterceptRequest(webView, request);
			}

			@Override
			public void onReceivedError(WebView webView, int i, String s, String s1) {
				if (isActivityFinishing()) {
					return;
				}
				super.onReceivedError(webView, i, s, s1);
				mIsUrlError = true;// 请求错误,置true
				removeWebViewTimeOutMsg();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (isActivityFinishing()) {
					return;
				}
				super.onReceivedError(view, request, error);
				// Sub-resource failures such as a missing image are ignored; only the main
				// document marks the page failed.
				if (request.isForMainFrame()) {
					mIsUrlError = true;// 请求错误,置true
					removeWebViewTimeOutMsg();
				}
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				if (isActivityFinishing()) {
					return;
				}
				super.onReceivedHttpError(view, request, errorResponse);
				if (request.isForMainFrame()) {
					mIsUrlError = true;// 请求错误,置true
					removeWebViewTimeOutMsg();
				}
			}

			@Override
			public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
				// Keeps the default WebViewClient behaviour, which cancels the load on a
				// certificate error.
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// Returning true while finishing blocks navigation. Otherwise the listener
				// decides, and true means the WebView does not load the URL itself.
				if (isActivityFinishing()) {
					return true;
				}
				if (mWebviewListener != null) {
					return mWebviewListener.onWebViewShouldOverrideUrlLoading(s);
				} else {
					return super.shouldOverrideUrlLoading(webView, s);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Only logs; completion is reported from onProgressChanged at 100 instead.
				LogMgr.w("BaseWebviewWidget", "onPageFinished");
			}
		});

	}

	protected WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
		return null;
	}

	protected void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

	}

	protected void onWebHideCustomView() {

	}

	/**
	 * 发送WebViewHandler
	 **/
	private void sendWebViewTimeOutMsg() {
		// Removing first keeps at most one timeout pending.
		mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
		mHandler.sendEmptyMessageDelayed(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT, WEBVIEW_CUSTOM_TIME_OUT_MILLIS);
	}

	/**
	 * 移除WebViewHandler
	 **/
	private void removeWebViewTimeOutMsg() {
		mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
	}

	private void handleWebViewTimeOutMessage(Message msg) {
		// A timeout that fires while the activity finishes is dropped.
		if (isActivityFinishing()) {
			return;
		}
		switch (msg.what) {
			case MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT:
				onWebViewPageTimeout();
				break;
		}
	}

	/**
	 * 加载超时回调
	 */
	private void onWebViewPageTimeout() {
		// The listener is not called here; the flag stays set until the next onPageStarted clears
		// it.
		mIsUrlError = true;// 请求错误
		if (mWebview != null) {
			mWebview.stopLoading();
		}
	}

	public void setWebViewListener(WebViewListener listener) {
		mWebviewListener = listener;
	}

	public void setOnWebTouchListener(View.OnTouchListener listener) {
		// Requires onCreateView to have run, since mWebview is set there.
		mWebview.setOnTouchListener(listener);
	}

	public void loadUrl(String url) {
		// mUrl is stored before loading so the progress callback can report it. urlLoaded turns
		// true once a load is requested, whatever its outcome.
		mUrl = url;
		mWebview.loadUrl(url);
		urlLoaded = true;
	}

	public boolean isUrlLoaded() {
		return urlLoaded;
	}
}
