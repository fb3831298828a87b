package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;

/**
 * 
 * @description 公共的web浏览用的web界面
 *
 */
public class WebBrowserActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds the outer activity so the anonymous client classes can use it to load the hide
	 * animation and set the window title.
	 */
	final Activity myActivity = this;
	private static final String TAG = WebBrowserActivity.class.getSimpleName();

	private WebView mWvContent;
	private ImageButton mBtnGoBack;
	private ImageButton mBtnGoFoward;
	private ImageButton mBtnRefresh;
	private ImageButton mIvClose;
	private ProgressBar mProgressBar;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_browser);
		initView();
		url = getIntent().getStringExtra("url"); // 获取URL
		// 判断URL是否合法，如果不是则在URL前加http://
		if (!url.startsWith("http:") && !url.startsWith("https:") && (!url.startsWith("http:") || !url.startsWith("https:"))) {
			url = "http://" + url;
		}
	}

	protected void initView() {
		mWvContent = (WebView) findViewById(R.id.mWvContent);
		mBtnGoBack = (ImageButton) findViewById(R.id.mBtnGoBack);
		mBtnGoBack.setOnClickListener(this);
		// Back and forward start disabled; onPageFinished sets them from the WebView history after
		// every load.
		mBtnGoBack.setEnabled(false);
		mBtnGoFoward = (ImageButton) findViewById(R.id.mBtnGoFoward);
		mBtnGoFoward.setOnClickListener(this);
		mBtnGoFoward.setEnabled(false);
		mBtnRefresh = (ImageButton) findViewById(R.id.mBtnRefresh);
		mBtnRefresh.setOnClickListener(this);
		mIvClose = (ImageButton) findViewById(R.id.mIvClose);
		mIvClose.setOnClickListener(this);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		// onProgressChanged reports values from 0 to 100, so this max lets them be passed through
		// unchanged.
		mProgressBar.setMax(100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setWebView();
	}

	private void setWebView() {
		mWvContent.getSettings().setJavaScriptEnabled(true);
		// onResume runs on every return to the activity, so this check keeps it from reloading the
		// first URL over the page the user reached; the clients are still installed again each
		// time.
		if (mWvContent.getUrl() == null) {
			mWvContent.loadUrl(JoyHttp.toBackendUrl(url));
		}
		mWvContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Below 100 the bar follows the load; at 100 it is filled and the hide animation
				// plays, and onPageFinished separately makes it invisible.
				if (newProgress < 100) {
					mProgressBar.setProgress(newProgress);
				} else {
					mProgressBar.setProgress(100);
					final Animation animation = AnimationUtils.loadAnimation(myActivity, R.anim.browse_progressbar_hide);
					mProgressBar.startAnimation(animation);
				}

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				myActivity.setTitle(title);
			}

		});
		mWvContent.setWebViewClient(new WebViewClient() {


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading every link in this same view keeps navigation inside the activity, and
				// returning true tells the WebView the load has been handled.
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
				mProgressBar.setVisibility(View.INVISIBLE);

				if (!view.canGoBack()) {
					mBtnGoBack.setEnabled(false);
				}
				// On the first page canGoBack is false and back stays disabled; after following
				// one link it is true and back becomes enabled.
				mBtnGoBack.setEnabled(view.canGoBack());
				mBtnGoFoward.setEnabled(view.canGoForward());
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
		// The back key is consumed while the WebView has history; only when history is empty does
		// default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvContent.canGoBack()) {
			mWvContent.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing the view with the stored button references; history
		// is checked again before moving.
		if (v == mBtnGoBack) {
			if (mWvContent.canGoBack()) {
				mWvContent.goBack();
			}
		} else if (v == mBtnGoFoward) {
			if (mWvContent.canGoForward()) {
				mWvContent.goForward();
			}
		} else if (v == mBtnRefresh) {
			mWvContent.reload();
		} else if (v == mIvClose) {
			finish();
		}
	}
}
