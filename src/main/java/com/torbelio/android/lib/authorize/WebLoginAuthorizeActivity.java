/*
 * Hosts a WebView that loads the authorize URL from the intent and, after each page finishes,
 * reads the page's visible text back through a JavaScript bridge. Text that contains "status" or
 * "data" is parsed as a login response, handed to a static listener, and the screen closes. The
 * listener and its UUID live in static fields that setListener fills before launch; the screen
 * only proceeds when the intent's UUID equals the stored one, and finish clears both. A Handler
 * switches the WebView's visibility from the bridge thread: it is hidden while text is checked,
 * and shown again when the text is not a response or parsing throws.
 */
package com.torbelio.android.lib.authorize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.R;
import com.torbelio.android.lib.activity.QyerActivity;

/**
 * 穷游网第三方登录统一接口
 * 注意点：登录成功与失败都直接执行Activity.finish
 */
public class WebLoginAuthorizeActivity extends QyerActivity {

	/**
	 * Shared by every instance; a later setListener call replaces an earlier listener, and finish
	 * sets it back to null.
	 */
	private static AuthorizeListener sWebAuthorizeListener;
	/**
	 * Pairs the listener with the caller that set it; starts as "" and is reset to "" in finish,
	 * so a screen whose intent carries another UUID neither loads nor reports.
	 */
	private static String sListenerUUID = "";

	/** 授权类型，微博还是QQ，{@link #WEIBO_TYPE}<br>
	 * {@link #QQ_TYPE} */
	public static final String EXTRA_KEY_INTEGER_TYPE = "login_type";
	public static final String EXTRA_KEY_STRING_CLIENT_ID = "client_id";
	public static final String EXTRA_KEY_STRING_CLIENT_SECRET = "client_secret";
	/**
	 * Must carry the same value passed to setListener, or initData closes the screen.
	 */
	public static final String EXTRA_KEY_STRING_UUID = "listener_uuid";
	public static final String EXTRA_KEY_STRING_URL = "url";

	public static final int WEIBO_TYPE = 1000;
	public static final int QQ_TYPE = 1001;
	LinearLayout mLayout;
	private WebView mWvContent;
	/**
	 * Message codes for mHandler, sent from the JavaScript bridge thread and from onPageFinished.
	 */
	private final int HIDE_WEBVIEW = 100;
	private final int SHOW_WEBVIEW = 101;
	private String mUUID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWebView();
		setContentView(mLayout);
	}

	private int mAuthorizeType;
	private String mAuthorizeUrl;

	@Override
	public void initData() {
		mUUID = getIntent().getStringExtra(EXTRA_KEY_STRING_UUID);
		// A mismatch, for example a UUID already cleared to "" by an earlier finish, ends the
		// screen without loading anything.
		if (!mUUID.equals(sListenerUUID)) {
			finish();
		} else {
			// Falls back to WEIBO_TYPE when the extra is absent.
			mAuthorizeType = getIntent().getIntExtra(EXTRA_KEY_INTEGER_TYPE, WEIBO_TYPE);
			mAuthorizeUrl = getIntent().getStringExtra(EXTRA_KEY_STRING_URL);
		}
	}

	@Override
	protected void initTitleView() {
		// Any type other than WEIBO_TYPE, not only QQ_TYPE, gets the QQ title.
		if (mAuthorizeType == WEIBO_TYPE) {
			addTitleMiddleTextViewWithBack(R.string.login_by_weibo);
		} else {
			addTitleMiddleTextViewWithBack(R.string.login_by_qq);
		}
	}

	@Override
	protected void initContentView() {
		// Lets the caller react before the first page load, for example by showing its dialog,
		// which cancelDialog later dismisses.
		if (null != sWebAuthorizeListener) {
			sWebAuthorizeListener.onPre(this);
		}
		mWvContent.getSettings().setJavaScriptEnabled(true);
		// Clearing the cache and form data and disabling caching keeps a previous session's pages
		// and typed fields from being reused.
		mWvContent.clearCache(true);
		mWvContent.clearFormData();
		mWvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The name "local_obj" must match the script injected in onPageFinished.
		mWvContent.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		mWvContent.loadUrl(mAuthorizeUrl);
		mWvContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Dismisses the caller's dialog once a page reaches 100% progress, unless the
				// screen is already closing.
				if (!isFinishing() && newProgress >= 100) {
					if (null != sWebAuthorizeListener)
						sWebAuthorizeListener.cancelDialog();
				}
			}
		});
		mWvContent.setWebViewClient(new MyWebViewClient());
	}

	@Override
	public void finish() {
		// Dismisses the dialog, then clears the static pair so the listener is released and later
		// UUID checks fail.
		super.finish();
		if (null != sWebAuthorizeListener) {
			sWebAuthorizeListener.cancelDialog();
		}
		setListener("", null);
	}

	private void initWebView() {
		// The view tree is built in code with the application context instead of from a layout
		// resource.
		mLayout = new LinearLayout(getApplicationContext());
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
		mWvContent = new WebView(getApplicationContext());
		mLayout.addView(mWvContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public class InJavaScriptLocalObj {

		@JavascriptInterface
		public void showSource(String html) {// 页面加载完成后回传的页面文本
			// The page stays hidden while its text is examined, so a raw response body is not
			// shown to the user.
			mHandler.sendEmptyMessage(HIDE_WEBVIEW);
			try {
				if (isNotJson(html)) {// 不是json串
					mHandler.sendEmptyMessage(SHOW_WEBVIEW);
				} else {
					final AuthorizeData resp = AuthorizeData.parseWebViewLoginResponse(html);
					// This runs on the JavaScript bridge thread; the caller is told and the screen
					// closed on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// After finish has reset sListenerUUID to "", this check fails and the
							// listener is not called again.
							if (!TextUtil.isEmpty(mUUID) && mUUID.equals(sListenerUUID) && null != sWebAuthorizeListener) {
								sWebAuthorizeListener.onCallBack(WEIBO_TYPE, resp, "");
							}
							// finish runs whether or not a listener was notified; a parse exception
							// skips it and shows the page again.
							finish();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure leaves the screen open and shows the page again.
				mHandler.sendEmptyMessage(SHOW_WEBVIEW);
			}
		}
	}

	private boolean isNotJson(String html) {
		// Uses plain substring tests, so any occurrence counts: a body containing "metadata"
		// matches "data" and is parsed as a response, while a login form with neither word is
		// shown.
		return html.indexOf("status") == -1 && html.indexOf("data") == -1;
	}

	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {// shouldOverrideUrlLoading 加载下个页面
			// Keeps every link inside this WebView, so each new page also passes through
			// onPageFinished and the text check.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mHandler.sendEmptyMessage(HIDE_WEBVIEW);
			// Passes the innerText of the html element to showSource; this call is the only way a
			// response reaches the bridge.
			view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerText);");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			String mimeType = "text/html";
			String encoding = "utf-8";
			String data = getResources().getString(R.string.toast_common_no_network);
			// Replaces the failed page with the no-network message.
			view.loadDataWithBaseURL(null, data, mimeType, encoding, null);
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity, and handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_WEBVIEW:
				mWvContent.setVisibility(View.INVISIBLE);
				break;
			case SHOW_WEBVIEW:
				mWvContent.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * Must be called with the same uuid before the start method; ("", null) is what finish uses to
	 * clear the pair.
	 */
	public static void setListener(String uuid, AuthorizeListener listener) {
		sWebAuthorizeListener = listener;
		sListenerUUID = uuid;
	}

	/** @param type
	 *            授权类型目前支持微博{@link #WEIBO_TYPE}和 QQ{@link #QQ_TYPE} */
	public static void startActivityForResult(Activity act, String clientId, String clientSecret, int type,
			String listenerUUID, String url) {
		// Launched with startActivity, so no result arrives through onActivityResult; the outcome
		// reaches the caller only through the listener.
		Intent intent = new Intent(act, WebLoginAuthorizeActivity.class);
		intent.putExtra(EXTRA_KEY_INTEGER_TYPE, type);
		intent.putExtra(EXTRA_KEY_STRING_CLIENT_ID, clientId);
		intent.putExtra(EXTRA_KEY_STRING_CLIENT_SECRET, clientSecret);
		intent.putExtra(EXTRA_KEY_STRING_UUID, listenerUUID);
		intent.putExtra(EXTRA_KEY_STRING_URL, url);
		act.startActivity(intent);
	}
}
