/*
 * Shows a web page in a WebView-based activity with a centred logo, a right-hand title button for
 * the user's subscriptions, tap-to-top on the toolbar and a save dialog for long-pressed images.
 * startActivity stores the possibly rewritten URL for loading and the raw URL for sharing. After
 * each page finishes, a description and the first image are scraped, and the share sheet receives
 * its full list: the collect entry toggles the collect state and the refresh entry reloads. Link
 * navigation is routed to native screens. A login started from the title button reloads the
 * initial URL when it succeeds.
 */
package com.torbelio.android.jinnang.activity.zhuanlan;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.share.ShareItem;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.view.QaTipView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

public class ZlHomeActivity extends QaWebX5Activity {
	private final int REQ_CODE_LOGIN = 0;
	private final int REQ_CODE_COMMENTON = 1;
	private final int REQ_CODE_COMMENTON_REPLY = 2;
	/**
	 * Adapter positions of the collect and refresh entries. getShareItems appends both after the
	 * base items, so onCollectClick's lookup at 8 relies on the base list holding exactly eight
	 * items.
	 */
	private static final int KCollectionIndex = 8;
	private static final int KRefresh = 9;
	private static final String ORIGINAL_URL = "original_url";

	/**
	 * Starts true when a non-empty collectId extra was passed, and each collect click flips it.
	 */
	private boolean isCollected;//是否收藏
	private CollectUrlUtil mCollectUrlUtil;
	private String mSharePicUrl, mShareContent, mOriginalUrl;
	private GestureDetector gestureDetector;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initData() {
		String collectId = getIntent().getStringExtra("collectId");
		// The collectId also seeds CollectUrlUtil, whose delete call takes no arguments.
		isCollected = TextUtil.isNotEmpty(collectId);
		mCollectUrlUtil = new CollectUrlUtil(collectId);
		super.initData();
		mOriginalUrl = getIntent().getStringExtra(ORIGINAL_URL);
	}

	@Override
	protected void initTitleView() {
		// Called unconditionally, before the base class builds the title bar.
		disableTitleMore();
		super.initTitleView();

		//居中的logo
		ImageView imageView = new ImageView(this);
		ActionBar.LayoutParams lparam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lparam);
		imageView.setImageResource(R.drawable.ic_qyer_logo);
		addTitleMiddleView(imageView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		//我的订阅
		addTitleRightView("我的订阅", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-in users open the subscription page directly. Others go to login for a
				// result under REQ_CODE_LOGIN, and on RESULT_OK onActivityResult loads the initial
				// URL again.
				if (QaApplication.getUserManager().isLogin()) {
					// 我的订阅
					SubjectDetailActivity.startActivity(ZlHomeActivity.this, "https://m.travel.example/zhuanlan/subscribe");
				} else {
					LoginActivity.startLoginActivityForResult(ZlHomeActivity.this, REQ_CODE_LOGIN);
				}
			}
		});


	}


	@SuppressLint("ClientInterface")
	@Override
	protected void initContentView() {
		super.initContentView();


		/** 5.0及以上版本的WebView出于安全考虑，默认禁止了https协议的页面中加载http协议的内容（例如js，css，图片等）
		 *  设置WebView支持http与https混合模式*/
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		((WebView) getPresenter().getWebView()).addJavascriptInterface(new InJavaScriptPageObj(), "local_obj");
		// A single or double tap on the toolbar animates scrollY from the current webScrollY to 0
		// over 300 ms.
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				ObjectAnimator.ofInt(((WebView) getPresenter().getWebView()).getView(), "scrollY", ((WebView) getPresenter().getWebView()).getWebScrollY(), 0).setDuration(300).start();
				return super.onSingleTapConfirmed(e);

			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				ObjectAnimator.ofInt(((WebView) getPresenter().getWebView()).getView(), "scrollY", ((WebView) getPresenter().getWebView()).getWebScrollY(), 0).setDuration(300).start();
				return super.onDoubleTap(e);

			}

		});
		// Each toolbar touch is passed to the detector so it can see complete tap sequences.
		// Returning true consumes the touch, so the toolbar's own handling does not run.
		getToolbar().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});
		getPresenter().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The hit test describes what is under the long press, and for image types
				// getExtra holds the image URL.
				WebView.HitTestResult result = ((WebView) getPresenter().getWebView()).getHitTestResult();
				int type = result.getType();
				// 5: 图片, 8: 带链接的图片
				if (type == 5 || type == 8) {
					String imgurl = result.getExtra();
					showLongClickDialog(imgurl);
				}
				// Returning false leaves the long click unconsumed, so the WebView's default
				// long-press handling can still run.
				return false;
			}
		});

	}


	public void showErrorTip() {
		super.showErrorTip();
	}

	@Override
	public void showEmptyTip() {
		((QaTipView) mTipView).setTipFaildView(R.drawable.ex_ic_public_disable);
		super.showEmptyTip();
	}

	@Override
	public void onPageFinished(String url) {
		super.onPageFinished(url);
		// The share text comes from the presenter's attribute lookup. The picture is the first img
		// element's src, or an empty string when there is none.
		mShareContent = getPresenter().getAttribute("name", "description", "content");
		Element elementBylabel_img = getPresenter().getFirstElementByTag("img");
		mSharePicUrl = elementBylabel_img == null ? "" : elementBylabel_img.attr("src");

		getPresenter().load("javascript:window.local_obj.getSource(window.document.info.page_id)");

		// Rebuilt on every finished page, so the collect entry reflects the current isCollected.
		getUIDelegate().getJoyShare().clear();
		getUIDelegate().getJoyShare().addAll(getShareItems());
	}

	/**
	 * The empty body with no super call keeps the page title away from the base class.
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	private long timeStart = 0;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		timeStart = System.currentTimeMillis();
	}

	@Override
	public void onProgress(WebView view, int progress) {
		super.onProgress(view, progress);

		// Seconds since onPageStarted, truncated: 3900 ms logs time=3.
		if (LogMgr.isDebug())
			LogMgr.e("onProgress():      progress=" + progress
					+ "  time=" + (System.currentTimeMillis() - timeStart) / 1000);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

		if (LogMgr.isDebug())
			LogMgr.e("onConsoleMessage():      consoleMessage=" + consoleMessage.toString());

		return super.onConsoleMessage(consoleMessage);
	}

	// 拦截监听
	@Override
	public boolean onOverrideUrl(WebView webView, String url) {

		// Unlike a pass-through, this method returns true no matter what the router's callback
		// returns.
		QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
			@Override
			public boolean callBack(TypePool pool, UrlOption option, String url) {
				LogMgr.e(ZlHomeActivity.class.getSimpleName(), "onOverrideUrl()  pool:" + pool.getUrlType() + "    " + "option.uri: " + option.uri
						.toString() + "     " + (url == null ? "" : url));
				return ActivityUrlUtil2.startActivityByHttpUrl(ZlHomeActivity.this, pool, option, url);
			}
		});
		return true;
	}

	// 下载文件直接调用浏览器下载
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Downloads are handed to an external activity for the URL and are not kept inside the
		// WebView.
		ActivityUtil.startUriActivity(this, url, true);
	}

	@Override
	public List<ShareItem> getShareItems() {
		List<ShareItem> list = super.getShareItems();
		list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect));
		list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
		return list;
	}

	/**
	 * Two items: item 6 of the base defaults, then refresh.
	 */
	public List<ShareItem> getDefaultItems() {
		List<ShareItem> list = new ArrayList<>();
		list.add(super.getShareDefaultItems().get(6));
		list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
		return list;
	}

	@Override
	public boolean onShareItemClick(int position, View v, ShareItem bean) {
		// An item with a share target that the base class left unhandled opens the share dialog.
		// The topic event is logged only when the current URL contains /zt/.
		if (!super.onShareItemClick(position, v, bean) && bean.mDefault != null) {
			if (isSubjectUrl()) {
				onUmengEvent("Topicshare");
			}
			QaShareDialog.share(this, bean.mDefault, new Subject2ShareInfo(initShareInfo()));
		} else if (position == KCollectionIndex) {
			// Logged-out users go to login without changing the collect state. The analytics event
			// fires only for a click that will add.
			if (QaApplication.getUserManager().isLoginOut()) {
				LoginActivity.startActivity(this);
			} else {
				if (!isCollected) {
					UmengAgent.onEvent(this, "share_collect");
				}
				onCollectClick();
			}
		} else if (position == KRefresh || position == 1) {
			getPresenter().reload();
		}
		return false;
	}

	private void onCollectClick() {
		// The state is flipped before anything else, so the entry and the backend call use the new
		// value. For example, true becomes false: the entry shows ic_collection_disable with
		// collect, and exeDelCollectAction runs.
		isCollected = !isCollected;
		ShareItem shareItem = getShareAdapter().getItem(KCollectionIndex);
		shareItem.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
		shareItem.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
		getShareAdapter().notifyItemChanged(KCollectionIndex);

		if (isCollected) {
			mCollectUrlUtil.exeAddCollectAction(getUrl(), getTitleText());
		} else {
			mCollectUrlUtil.exeDelCollectAction();
		}
	}


	/**
	 * 初始化分享信息
	 */
	private BaseShare initShareInfo() {
		BaseShare baseShare = new BaseShare();
		baseShare.setTitle(getTitleText());
		// Shares the raw URL. The picture and text are null until a page has finished.
		baseShare.setUrl(mOriginalUrl);
		baseShare.setPhotoUrl(mSharePicUrl);
		baseShare.setContent(mShareContent);
		return baseShare;
	}

	private boolean isSubjectUrl() {
		return getPresenter().getUrl().contains("/zt/");
	}
	public static String configUrl(String url) {
		// 针对专题 h5页面（登录页除外）处理 url
		if (url.contains("/zt/") && !url.contains("travel.example/login.php")) {
			url = QaUrlUtil.configUrl(url);
		}
		return url;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK counts. A login loads the initial URL again, a comment reply reloads, and
		// other codes are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQ_CODE_LOGIN:
					// 页面刷新
					getPresenter().load(getInitialUrl());
					break;
				case REQ_CODE_COMMENTON_REPLY:
					getPresenter().reload();
					break;
				default:
					break;
			}
		}
	}

	private void showLongClickDialog(final String imgUrl) {
		// Passes the image URL to QaImageUtil, which shows the save-tips dialog.
		QaImageUtil.doShowSaveTipsDialog(this, imgUrl);
	}
	/**
	 * The WebView loads the configured URL, and the raw URL travels along for sharing.
	 */
	public static void startActivity(Activity activity, String url) {
		Intent intent = new Intent(activity, ZlHomeActivity.class);
		intent.putExtra("KEY_URL", configUrl(url));
		intent.putExtra(ORIGINAL_URL, url);
		activity.startActivity(intent);
	}

	/**
	 * Exposed to page script as window.local_obj. Bridge calls come off the UI thread, so showing
	 * the sheet is posted through runOnUiThread.
	 */
	public class InJavaScriptPageObj {
		@JavascriptInterface
		public void showShareDialog() {
			runOnUiThread(() -> {
				getUIDelegate().getJoyShare().show();
			});
		}
	}
}
