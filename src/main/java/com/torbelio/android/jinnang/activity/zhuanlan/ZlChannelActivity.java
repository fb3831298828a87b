/*
 * Shows a web page inside a WebView-based activity and adds a share sheet that has collect and
 * refresh entries. startActivity passes two extras: the possibly rewritten URL under KEY_URL,
 * which is loaded, and the raw URL under ORIGINAL_URL, which initData keeps for sharing. Until a
 * page finishes, the sheet holds only the short default list. onPageFinished then scrapes a
 * description and the first image and swaps in the full list. A click on a sheet item opens the
 * share dialog with that scraped data, toggles the collect state, or reloads; the JavaScript
 * bridge lets the page open the sheet or post a refresh event.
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
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Element;

/**
 * desc: ZhuanLan详情页
 */
public class ZlChannelActivity extends QaWebX5Activity {

	/**
	 * Extra key for the unmodified URL. startActivity writes it, and initData reads it back into
	 * mOriginalUrl, which becomes the shared link.
	 */
	private static final String ORIGINAL_URL = "original_url";
	private final int REQ_CODE_LOGIN = 0;
	private final int REQ_CODE_COMMENTON = 1;
	private final int REQ_CODE_COMMENTON_REPLY = 2;
	/**
	 * Adapter positions of the collect and refresh entries. getShareItems appends these two
	 * entries after the base items, so onCollectClick finds the collect entry at 8 only when the
	 * base list holds exactly eight items.
	 */
	private static final int KCollectionIndex = 8;
	private static final int KRefresh = 9;

	/**
	 * Seeded from whether a collectId extra was passed and flipped by each collect click. It
	 * chooses the collect entry's icon and label, and whether a click adds or deletes.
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
		// A non-empty collectId marks the page as already collected. The same id goes to
		// CollectUrlUtil, whose delete call takes no arguments.
		String collectId = getIntent().getStringExtra("collectId");
		isCollected = TextUtil.isNotEmpty(collectId);
		mCollectUrlUtil = new CollectUrlUtil(collectId);
		super.initData();
		Intent intent = getIntent();
		// 专栏 详情页面 需求
		if (intent.getBooleanExtra("noShare", false)) {
			disableTitleMore();
		}
		mOriginalUrl = intent.getStringExtra(ORIGINAL_URL);

		// The sheet starts with only the default items; onPageFinished replaces them.
		getUIDelegate().getJoyShare().clear();
		getUIDelegate().getJoyShare().addAll(getDefaultItems());
	}

	@Override
	protected void initTitleView() {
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

	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initContentView() {
		super.initContentView();

		/** 5.0及以上版本的WebView出于安全考虑，默认禁止了https协议的页面中加载http协议的内容（例如js，css，图片等）
		 *  设置WebView支持http与https混合模式*/
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		((WebView) getPresenter().getWebView()).addJavascriptInterface(new InJavaScriptPageObj(), "local_obj");
		// A single or double tap on the toolbar animates the WebView's scrollY from its current
		// webScrollY to 0 over 300 ms, for example from 1800 px back to the top.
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
		// Every toolbar touch goes to the detector, because it needs the full down/up sequence to
		// recognise taps. Returning true consumes the event, so the toolbar's own touch handling
		// does not run.
		getToolbar().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});


	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void showErrorTip() {
		super.showErrorTip();
	}

	/**
	 * Sets the failure image before the base class shows the empty tip. The cast relies on
	 * mTipView being a QaTipView.
	 */
	@Override
	public void showEmptyTip(){
		((QaTipView)mTipView).setTipFaildView(R.drawable.ex_ic_public_disable);
		super.showEmptyTip();
	}

	@Override
	public void onPageFinished(String url) {
		super.onPageFinished(url);
		// The share text comes from the presenter's attribute lookup on the loaded document. The
		// share picture is the src of the first img element, or an empty string when the page has
		// none.
		mShareContent = getPresenter().getAttribute("name", "description", "content");
		Element elementBylabel_img = getPresenter().getFirstElementByTag("img");
		mSharePicUrl = elementBylabel_img == null ? "" : elementBylabel_img.attr("src");

		getUIDelegate().getJoyShare().clear();
		getUIDelegate().getJoyShare().addAll(getShareItems());
	}

	/**
	 * The empty body with no super call means the page title never reaches the base class.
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

		// Elapsed time is whole seconds, by integer division: 2500 ms after onPageStarted logs
		// time=2.
		if (LogMgr.isDebug()) LogMgr.e("onProgress():      progress=" + progress + "  time=" + (System.currentTimeMillis() - timeStart) / 1000);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

		if (LogMgr.isDebug()) LogMgr.e("onConsoleMessage():      consoleMessage=" + consoleMessage.toString());

		return super.onConsoleMessage(consoleMessage);
	}

	// 拦截监听
	@Override
	public boolean onOverrideUrl(WebView webView, String url) {
		// Each link is matched against the app's URL router, and the callback opens the matching
		// native screen. Whatever doMatch returns is passed back to the WebView.
		return QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
			@Override
			public boolean callBack(TypePool pool, UrlOption option, String url) {
				LogMgr.e(ZlChannelActivity.class.getSimpleName(), "onOverrideUrl()  pool:" + pool.getUrlType() + "    " + "option.uri: " + option.uri.toString() + "     " + (url == null ? "" : url));
				return ActivityUrlUtil2.startActivityByHttpUrl(ZlChannelActivity.this, pool, option, url);
			}
		});
	}

	// 下载文件直接调用浏览器下载
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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
	 * Short list shown before a page finishes: item 6 of the base defaults at index 0 and refresh
	 * at index 1.
	 */
	public List<ShareItem> getDefaultItems() {
		List<ShareItem> list = new ArrayList<>();
		list.add(super.getShareDefaultItems().get(6));
		list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
		return list;
	}

	@Override
	public boolean onShareItemClick(int position, View v, ShareItem bean) {
		// An item that has a share target and that the base class did not handle opens the share
		// dialog built by initShareInfo. The topic event is logged only for URLs that contain
		// /zt/.
		if (!super.onShareItemClick(position, v, bean) && bean.mDefault != null) {
			if (isSubjectUrl()) {
				onUmengEvent("Topicshare");
			}
			QaShareDialog.share(this, bean.mDefault, new Subject2ShareInfo(initShareInfo()));
		} else if (position == KCollectionIndex) {
			// Logged-out users are sent to login and the collect state stays as it is. The
			// analytics event fires only when the click is about to add a collection.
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
		// The state is flipped first so that the icon, the label and the add-or-delete choice all
		// read the new value. For example, false becomes true: the entry shows ic_collection with
		// collect_already, and the current URL and title are added.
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
		// Uses the raw URL, not the loaded one. The picture and text stay null until the first
		// page finishes.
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
		// Only RESULT_OK is handled. A login result loads the initial URL again, and a
		// comment-reply result reloads the current page.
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

	public static void startActivity(Activity activity, String url) {
		Intent intent = new Intent(activity, ZlChannelActivity.class);
		intent.putExtra("KEY_URL", configUrl(url));
		intent.putExtra(ORIGINAL_URL, url);
		activity.startActivity(intent);
	}

	/**
	 * Exposed to page script as window.local_obj. Bridge calls do not arrive on the UI thread, so
	 * each method posts its work through runOnUiThread.
	 */
	public class InJavaScriptPageObj {
		@JavascriptInterface
		public void showShareDialog() {
			runOnUiThread(() -> {
				getUIDelegate().getJoyShare().show();
			});
		}

		@JavascriptInterface
		public void columnLikeChanged() {
			// Posts an RfhEvent carrying REF_USER_ZL_ORDER on the default EventBus, for
			// subscribers elsewhere in the app.
			runOnUiThread(() -> EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USER_ZL_ORDER)));
		}
	}
}
