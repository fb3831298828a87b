package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionOpt;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.ToastUtil;

/**
 * 
 * @description 日程的介绍
 * 
 */
public class WebViewForJourney extends Activity implements View.OnClickListener {

	private static final String TAG = WebViewForJourney.class.getSimpleName();

	private TextView mTvTitle;
	private WebView mWvContent;
	private ImageButton mIvClose;
	private ImageButton mBtnRefresh;
	private ProgressBar mProgressBar;

	private String mUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_web_view);
		initView();
		String title = getIntent().getStringExtra("title");
		mTvTitle.setText(title);
		mUrl = getIntent().getStringExtra("url");
		// 判断URL是否合法，如果不是则在URL前加http://
		if (!mUrl.startsWith("http:") && !mUrl.startsWith("https:") && (!mUrl.startsWith("http:") || !mUrl.startsWith("https:"))) {
			mUrl = "http://" + mUrl;
		}
	}

	protected void initView() {
		mWvContent = (WebView) findViewById(R.id.mWvContent);
		mBtnRefresh = (ImageButton) findViewById(R.id.journey_webview_ib_refresh);
		mBtnRefresh.setOnClickListener(this);
		mIvClose = (ImageButton) findViewById(R.id.journey_webview_ib_close);
		mIvClose.setOnClickListener(this);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mProgressBar.setMax(100);
		// initView has to run before onCreate sets the title text, because mTvTitle is only found
		// here.
		mTvTitle = (TextView) findViewById(R.id.journey_webview_tv_title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setWebView();
	}

	private void setWebView() {

		WebSettings webseting = mWvContent.getSettings();
		
		webseting.setDomStorageEnabled(true);
		// 8 * 1024 * 1024 bytes is an 8 MiB starting cap for the app cache;
		// onReachedMaxAppCacheSize raises it when a page needs more.
		webseting.setAppCacheMaxSize(8 * 1024 * 1024);  
		String appCachePath = CacheUtil.getWebViewCachePath();
		webseting.setAppCachePath(appCachePath); 
		webseting.setAllowFileAccess(true);  
		webseting.setAppCacheEnabled(true); 
		
		// Chosen again on every resume: online, LOAD_DEFAULT follows normal HTTP caching; offline,
		// LOAD_CACHE_ELSE_NETWORK serves stored copies even if stale, so pages seen before can
		// still be read.
		if (ConnectionOpt.isConnected()) {
			webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
		}else {
			webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		webseting.setJavaScriptEnabled(true);
		// Without this check every resume would reload the first URL and discard the page the user
		// reached.
		if (mWvContent.getUrl() == null) {
			mWvContent.loadUrl(mUrl);
		}
		mWvContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress < 100) {
					mProgressBar.setProgress(newProgress);
				} else {
					// At 100 the bar is filled before the hide animation plays; onPageFinished
					// then makes it invisible.
					mProgressBar.setProgress(100);
					final Animation animation = AnimationUtils.loadAnimation(WebViewForJourney.this, R.anim.browse_progressbar_hide);
					mProgressBar.startAnimation(animation);
				}

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				WebViewForJourney.this.setTitle(title);
			}

			@Override
			public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
					super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
			        // Grants twice the space asked for, so a request for 3 MiB sets the quota to 6
			        // MiB and leaves room before the next overflow.
			        quotaUpdater.updateQuota(spaceNeeded * 2);
			}

		});
		mWvContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens in this same view, and returning true marks the load as handled
				// here.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Only the bar is hidden here; this screen has no history buttons to update.
				mProgressBar.setVisibility(View.INVISIBLE);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale) {
				super.onScaleChanged(view, oldScale, newScale);
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through WebView history first and closes the activity only when
		// no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvContent.canGoBack()) {
			mWvContent.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnRefresh) {
			WebSettings webseting = mWvContent.getSettings();
				// Offline, nothing is reloaded; the new cache mode only affects later loads such
				// as history navigation.
				if (ConnectionOpt.isConnected()) {
					webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
					mWvContent.reload();
				}else {
					webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					ToastUtil.makeToast("当前无网络");
				}
		} else if (v == mIvClose) {
			finish();
		}
	}
}
