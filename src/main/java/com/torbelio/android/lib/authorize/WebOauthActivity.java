/*
 * Runs a browser OAuth2 code flow for the Sina type: it loads the authorize URL built from the
 * intent's app key and redirect URL, catches the redirect in onPageStarted, and reads the code
 * from it. It then swaps the code for a token with an HttpTask, reports the result to a static
 * listener and finishes. As the class comment requires, setListener must run before startActivity
 * with the same UUID; initData closes the screen on a mismatch and finish clears the pair. Cookies
 * and the cache are wiped first, so a previously signed-in account is not reused. An instance
 * recreated from saved state closes at once.
 */
package com.torbelio.android.lib.authorize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.R;
import com.torbelio.android.lib.authorize.http.SnsHttpParams;
import com.torbelio.android.lib.authorize.http.SnsHttpTaskFactory;
import com.torbelio.android.lib.authorize.weibo.bean.SinaInfo;
import com.torbelio.android.lib.authorize.weibo.bean.SinaOauthCode2Resp;

/**WebView授权页面<br>
 * 严格按以下顺序调用Activity<br>
 * 	setListener()<br>
 * 	startActivity()*/
public class WebOauthActivity extends BaseSnsActivity implements SnsHttpParams {

	/**
	 * Shared by every instance; replaced by each setListener call and set back to null in finish.
	 */
	private static AuthorizeListener sAuthorizeListener;
	/**
	 * Compared with the intent's "uuid" extra; reset to "" in finish so later callBack checks
	 * fail.
	 */
	private static String sListenerUUID = "";

	private String mAppKey;
	private String mAppSec;
	private String mRedirectUrl;

	private WebView mWebView;
	private String mUUID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		setContentView(mWebView);
		// 页面被系统回收后重建时，直接finish掉该Activity
		if (null != savedInstanceState) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Stops any page still loading before the dialog is dismissed and the static pair cleared.
		mWebView.stopLoading();
		if (null != sAuthorizeListener) {
			sAuthorizeListener.cancelDialog();
		}
		setListener("", null);
	}

	public void initData() {
		mUUID = TextUtil.filterNull(getIntent().getStringExtra("uuid"));
		if (!mUUID.equals(sListenerUUID)) {
			finish();
		} else {
			// startSinaActivity passes 101; 100 is used when the extra is absent.
			setSnsType(getIntent().getIntExtra("snsType", 100));
			mAppKey = TextUtil.filterNull(getIntent().getStringExtra("appKey"));
			mAppSec = TextUtil.filterNull(getIntent().getStringExtra("appSec"));
			mRedirectUrl = TextUtil.filterNull(getIntent().getStringExtra("redirectUrl"));
		}
	}

	public void initTitleView() {
		// Only the Sina type sets a title.
		if (isSinaSnsType()) {
			addTitleMiddleTextViewWithBack(R.string.login_sina_weibo);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initContentView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The cookie sync manager is created before CookieManager is used; failures while removing
		// cookies are only logged, so the page still loads.
		CookieSyncManager.createInstance(getApplicationContext());
		try {
			CookieManager.getInstance().removeAllCookie();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		mWebView.clearCache(true);
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 100) {
					mWebView.post(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The redirect is caught when it starts loading, not when it finishes.
				handleOnPageStartedByType(view, url);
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
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			/** 证书错误时不继续加载 */
			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});
		loadOauthUrlByType();
	}

	/** 根据不同的授权类型加载不同的授权地址 */
	private void loadOauthUrlByType() {
		if (isSinaSnsType()) {
			String url = String.format("https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s&display=mobile",
					mAppKey, mRedirectUrl);
			mWebView.loadUrl(url);
		}
	}

	/** 根据不同的授权类型加载不同的准备回调地址 */
	private void handleOnPageStartedByType(WebView wv, String url) {
		if (isSinaSnsType()) {
			handleOnPageStartedBySina(wv, url);
		}
	}

	private void handleOnPageStartedBySina(WebView wv, String url) {
		// Prefix match, so the redirect URL with any appended query, such as the code, counts;
		// stopping the load keeps the redirect target from being fetched.
		if (url.startsWith(mRedirectUrl)) {
			wv.stopLoading();
			handleSinaOauth2Result(url);
		}
	}

	/** 解析新浪授权返回Code码 */
	private void handleSinaOauth2Result(String url) {
		SinaOauthCode2Resp soc2r = new SinaOauthCode2Resp();
		soc2r.setDataFromJson(url);
		if (soc2r.isSuccess()) {
			startSinaOauthTokenTask(soc2r.getOauthCode());
		} else {
			// A failed parse is reported as -1003 with no data, and the screen closes.
			callBack(-1003, null, "");
			finish();
		}
	}

	private void startSinaOauthTokenTask(String code) {
		// No token request is sent once the screen is closing.
		if (!isFinishing()) {
			HttpTask ht = new HttpTask(SnsHttpTaskFactory.getSinaAccessToken(mAppKey, mAppSec, mRedirectUrl, code));
			ht.setListener(new HttpTaskStringListener<SinaInfo>() {

				@Override
				public void onTaskPre() {
				}

				@Override
				public SinaInfo onTaskResponse(String remoteData) throws Exception {
					// Any exception thrown while parsing is left to HttpTask.
					return JSON.parseObject(remoteData, SinaInfo.class);
				}

				@Override
				public void onTaskSuccess(SinaInfo result) {
					// Results that arrive after the screen started closing, for example because
					// the user backed out, are ignored.
					if (!isFinishing()) {
						if (null != sAuthorizeListener) {
							sAuthorizeListener.cancelDialog();
						}
						// For example, a response with a uid but an empty access_token goes to
						// onTaskFailed(-1), which reports -1003 and finishes.
						if (TextUtil.isEmpty(result.getUid()) || TextUtil.isEmpty(result.getAccess_token())) {
							onTaskFailed(-1);
						} else {
							callBack(1000, result, "");
							finish();
						}
					}

				}

				@Override
				public void onTaskFailed(int failedCode) {
					if (!isFinishing()) {
						if (null != sAuthorizeListener) {
							sAuthorizeListener.cancelDialog();
						}
						callBack(-1003, null, "");
						finish();
					}
				}

				@Override
				public void onTaskAbort() {
				}

				@Override
				public boolean onTaskSaveCache(SinaInfo result) {
					return false;
				}
			});
			ht.execute();
		}
	}

	/** 执行回调方法 */
	private void callBack(int status, Object obj, String info) {
		// Reports only while this instance's non-empty UUID still matches the stored one and a
		// listener exists; after finish has cleared the pair, nothing is delivered.
		if (!TextUtil.isEmpty(mUUID) && mUUID.equals(sListenerUUID) && null != sAuthorizeListener) {
			sAuthorizeListener.onCallBack(status, obj, info);
		}
	}

	public static void setListener(String uuid, AuthorizeListener listener) {
		sAuthorizeListener = listener;
		sListenerUUID = uuid;
	}

	public static void startActivity(Activity activity, String appKey, String appSec, String redirectUrl,
			int oauthType, String uuid) {
		Intent intent = new Intent();
		intent.setClass(activity, WebOauthActivity.class);
		intent.putExtra("appKey", appKey);
		intent.putExtra("appSec", appSec);
		intent.putExtra("redirectUrl", redirectUrl);
		intent.putExtra("snsType", oauthType);
		// initData compares this value with sListenerUUID.
		intent.putExtra("uuid", uuid);
		activity.startActivity(intent);
	}

	public static void startSinaActivity(Activity activity, String appKey, String appSec, String redirectUrl,
			String uuid) {
		startActivity(activity, appKey, appSec, redirectUrl, 101, uuid);
	}
}
