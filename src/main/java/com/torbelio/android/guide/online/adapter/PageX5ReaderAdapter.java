/*
 * Builds one page per pager position, each an X5 WebView inside a pull-to-refresh container with a
 * thin progress bar over it, and loads the page URL with "?source=app" appended. Pulling past the
 * top or bottom is passed to an OnRefreshListener with that position, and the header and footer
 * labels name the neighbouring pages. Each WebView gets its own Handler that arms a 30-second
 * timeout at page start; load progress, page finish and load errors cancel it. If it fires, an
 * error page is shown. WebViews and their handlers are kept by position so destroyItem and
 * releaseWebview can tear them down. Link taps never navigate inside the page: "enlarge" links
 * open a local image viewer, and all others are routed out.
 */
package com.torbelio.android.guide.online.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.online.ui.PageReaderDetailActivity;
import com.torbelio.android.guide.util.GuideStorageUtil;
import com.torbelio.android.guide.util.IOUtil;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.util.WebViewUrlUtil;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshBase;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshWebX5;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PageX5ReaderAdapter extends ExPagerAdapter<PageInfo> {

	private PageReaderDetailActivity	mActivity;
	/**
	 * Used as the key for the local HTML directory when resolving "enlarge" image links; the
	 * setter passes values through TextUtil.filterNull.
	 */
	private String						mJnNameEn	= "";
	private String						mPoiId		= "";
	/** 标识此页面有图集可以加载 */
	private boolean						mCurrentPageHasLoadMedio	= false;
	/** 按位置保存的 webview 及其超时 Handler */
	private Map<Integer, PageViewItemInfo> mWebViewMap;
	private OnRefreshListener mOnRefreshListener;

	public PageX5ReaderAdapter(PageReaderDetailActivity activity) {
		mActivity = activity;
		mWebViewMap = new HashMap<>();
	}

	public void setJnNameEn(String jnNameEn) {
		mJnNameEn = TextUtil.filterNull(jnNameEn);
	}

	private static String	TAG	= "PageX5ReaderAdapter";

	private boolean			mHandleUrl;
	private View.OnTouchListener mTouchListener;
	public static final String ERROR_URL = "file:///android_asset/html/error.html";
	/**
	 * Only message the timeout Handler sends or handles; 1000 * 30 gives 30000 ms.
	 */
	private static final int MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT = 1001;
	private static final int WEBVIEW_CUSTOM_TIME_OUT_MILLIS = 1000 * 30;

	@Override
	protected View getItemView(ViewGroup parent, final int position) {

		// Clamps the neighbour indices so getItem stays in range. For example, with 5 pages and
		// position 4, before is 3 and after is clamped from 5 to 4. The clamped value is never
		// shown, because the edge labels below are skipped.
		int before = position - 1;
		if (before < 0) {
			before = 0;
		}

		int after = position + 1;
		if (after >= getCount()) {
			after = getCount() - 1;
		}

		PageInfo pageInfo = getItem(position);
		PageInfo beforePageInfo = getItem(before);
		PageInfo afterPageInfo = getItem(after);

		// Passes whether this is the first and the last page along with Mode.BOTH.
		PullToRefreshBase pullRefreshWebView = new PullToRefreshWebX5(mActivity, PullToRefreshBase.Mode.BOTH, position == 0, position == getCount() - 1);
		if (position != 0) {
			pullRefreshWebView.getheaderLayout().setPullLabel(mActivity.getString(R.string.qy_guide_previous));
			pullRefreshWebView.getheaderLayout().setLastUpdatedLabel(beforePageInfo.getName());
			pullRefreshWebView.getheaderLayout().setPullSubLabel(beforePageInfo.getName());
			pullRefreshWebView.getheaderLayout().setReleaseSubLabel(beforePageInfo.getName());
			pullRefreshWebView.getheaderLayout().setReleaseLabel(mActivity.getString(R.string.qy_guide_previous));
			pullRefreshWebView.getheaderLayout().setRefreshingLabel("");
		}

		if (position != getCount() - 1) {
			pullRefreshWebView.getfooterLayout().setPullLabel(mActivity.getString(R.string.qy_guide_nexts));
			pullRefreshWebView.getfooterLayout().setLastUpdatedLabel(afterPageInfo.getName());
			pullRefreshWebView.getfooterLayout().setPullSubLabel(afterPageInfo.getName());
			pullRefreshWebView.getfooterLayout().setReleaseSubLabel(afterPageInfo.getName());
			pullRefreshWebView.getfooterLayout().setReleaseLabel(mActivity.getString(R.string.qy_guide_nexts));
			pullRefreshWebView.getfooterLayout().setRefreshingLabel("");
		}
		// Gives each page a distinct tag built from its position, such as "verticalViewPager3".
		pullRefreshWebView.setTag("verticalViewPager" + position);
		// The listener field is read when the pull happens, so a listener set after the page is
		// built is still called. The captured position tells it which page was pulled.
		pullRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WebView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onPullDownToRefresh(refreshView, position);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onPullUpToRefresh(refreshView, position);
				}
			}
		});
		WebView webView = (WebView) pullRefreshWebView.getRefreshableView();
		webView.setId(R.id.webview);
		// 恢复WebView的计时器与状态
		webView.resumeTimers();
		webView.onResume();
		// Must run before loadUrl. It installs the clients and the timeout Handler, so loading
		// earlier would miss onPageStarted and leave no timeout armed.
		View layout = onInflateLayout(webView, pullRefreshWebView, position);
		webView.setOnTouchListener(mTouchListener);
		webView.loadUrl(pageInfo.getUrl() + "?source=app");
		return layout;
	}

	/**
	 * Children are added in order so the progress bar is drawn over the web content, as a 2dp
	 * strip along the top.
	 */
	protected View onInflateLayout(WebView webView, PullToRefreshBase pullRefreshWebView, int position) {
		FrameLayout frameLayout = new FrameLayout(mActivity);
		ProgressBar mPbLoading = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
		mPbLoading.setBackgroundColor(Color.WHITE);
		mPbLoading.setIndeterminate(false);
		// Matches the 0–100 range that onProgressChanged reports.
		mPbLoading.setMax(100);
		mPbLoading.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.qy_guide_layer_webview_progress_bar));
		setBrowserWebViewAttr(frameLayout, pullRefreshWebView, webView, mPbLoading, position);
		frameLayout.addView(pullRefreshWebView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		frameLayout.addView(mPbLoading, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mActivity, 2)));
		return frameLayout;
	}

	public boolean getCurrentPageHasLoadMedio() {
		return mCurrentPageHasLoadMedio;
	}

	public void resetCurrentPageHasLoadMedio() {
		mCurrentPageHasLoadMedio = false;
	}

	/**
	 * WebChromeClient对象处理加载进度
	 * WebViewClient对象处理加载完毕事件监听，URL拦截
	 */
	private void setBrowserWebViewAttr(FrameLayout layout, PullToRefreshBase pullRefreshWebView, final WebView webView, final ProgressBar mPbLoading, final int position) {
		WebSettings webSettings = webView.getSettings();
		// Mixed-content mode is only set on API 21 and above, where the framework constant exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// 设置是否支持javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON); // 设置插件显示
		webSettings.setLoadWithOverviewMode(true); // 设置加载模式
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		//启用DomStorage
		webSettings.setDomStorageEnabled(true);
		// 设置可以访问文件
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(-1);
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + QyGuideConfig.getWebviewUserAgent());
		LogMgr.i("TAG", "page UA = " + webSettings.getUserAgentString());
		// Fires only when no progress, finish or error callback has cancelled the message within
		// 30 seconds of page start. Loading ERROR_URL starts a new page, so onPageStarted arms the
		// timer again and that page's own finish clears it.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				webView.stopLoading();
				webView.loadUrl(ERROR_URL);
				ToastUtil.showToast("超时了， 请检查网络");
				MobclickAgent.reportError(webView.getContext(), "jn reader time out");
			}
		};

		mWebViewMap.put(position, new PageViewItemInfo(webView, mHandler));

		LogMgr.d(TAG, "setBrowserWebViewAttr position = " + position);

		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// 有加载进度时取消超时Message
				mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				mPbLoading.setProgress(newProgress);
				LogMgr.d(TAG, "url = " + view.getUrl() + "onProgressChanged = " + newProgress);
			}
		};
		webView.setWebChromeClient(webChromeClient);
		WebViewClient webViewClient = new WebViewClient() {
			/**
			 * 描述 : 判断url是否以指定标签开头（忽略大小写）
			 */
			private boolean htmlTagEqualsUrl(String tag, String url) {
				if (url.length() < tag.length()) {
					return false;
				}
				String subUrl = url.substring(0, tag.length());
				subUrl = subUrl.toLowerCase(Locale.getDefault());
				if (tag.equals(subUrl)) {
					return true;
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (htmlTagEqualsUrl("enlarge", url)) {
					//图片预览	
					String dir = GuideStorageUtil.getGuideJnHtmlDirFileUrl(mJnNameEn).replace("file://", "");
					String photoUri = url.replace("enlarge:", "");
					photoUri = dir + photoUri;

					if (!IOUtil.fileExists(photoUri)) {
						ToastUtil.showToast(mActivity, R.string.qy_guide_phtot_no_in);
						return true;
					}
					ArrayList<String> filelist = new ArrayList<>();
					filelist.add(photoUri);
					QyGuideConfig.getWebviewUrlRouter().startImageListActivity(mActivity, filelist);

					mHandleUrl = true;
				} else {
					// Every branch returns true, so the WebView never loads a tapped link itself.
					// When offline, the tap is consumed after a toast and nothing opens.
					if (DeviceUtil.isNetworkDisable(mActivity.getApplicationContext())) {
						ToastUtil.showToast(mActivity.getApplicationContext(),R.string.toast_common_no_network);
						return true;
					}
					WebViewUrlUtil.startActivityByHttpUrl(mActivity, url,true,true);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each new page start resets the bar to 0, shows it and restarts the 30-second
				// timer. Removing before sending keeps at most one timeout pending.
				mPbLoading.setProgress(0);
				ViewUtil.showView(mPbLoading);
				mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				mHandler.sendEmptyMessageDelayed(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT,WEBVIEW_CUSTOM_TIME_OUT_MILLIS);
				LogMgr.d(TAG, "url = " + view.getUrl() + "onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ViewUtil.hideView(mPbLoading);
				// Hides the bar and cancels the timeout, whether the page loaded or failed.
				mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				LogMgr.d(TAG, "url = " + view.getUrl() + "onPageFinished");
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Errors only cancel the timer and report to analytics. The error page is not
				// loaded here, so whatever the WebView shows for the failure stays on screen.
				mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				if(error != null ){
					MobclickAgent.reportError(view.getContext(), "Jn reader error >>> description = " + error.getDescription() + " error code = " + error.getErrorCode());
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				MobclickAgent.reportError(view.getContext(), "Jn reader error >>> description =  " + description + " error code = " + errorCode + "url =" + failingUrl);
			}

		};
		webView.setWebViewClient(webViewClient);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		LogMgr.d(TAG, "destroy item position = " + position);
		PageViewItemInfo lastItemInfo = mWebViewMap.get(position);
		if (lastItemInfo != null) {
			lastItemInfo.onDestroy();
		}
	}

	public String getPoiId() {
		return mPoiId;
	}

	public OnRefreshListener getOnRefreshListener() {
		return mOnRefreshListener;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	/**
	 * 销毁所有缓存的 webview 并清空管理表
	 */
	public void releaseWebview() {
		// Destroys every stored WebView and its pending timeout, then empties the map and drops
		// the reference to it. Nothing is done when the map is already empty.
		if (CollectionUtil.isNotEmpty(mWebViewMap)) {
			for (PageViewItemInfo pageViewItemInfo : mWebViewMap.values()) {
				if (pageViewItemInfo != null) {
					pageViewItemInfo.onDestroy();
				}
			}
			mWebViewMap.clear();
			mWebViewMap = null;
		}
	}

	/**
	 * Pairs a page's WebView with the Handler holding its timeout, so both can be released
	 * together.
	 */
	class PageViewItemInfo {
		PageViewItemInfo(WebView webView, Handler handler){
			this.webView = webView;
			this.handler = handler;
		}

		WebView		webView;
		Handler		handler;

		/**
		 * The pending timeout is removed first, so the Handler cannot call stopLoading or loadUrl
		 * on a destroyed view. The view is detached from its parent before destroy. Nulling both
		 * fields makes a second call do nothing.
		 */
		void onDestroy() {
			if (handler != null) {
				handler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
				handler = null;
			}
			if (webView != null) {
				if (webView.getParent() != null) {
					((ViewGroup) webView.getParent()).removeView(webView);
				}
				webView.clearHistory();
	            webView.clearCache(false);
	            webView.removeAllViews();
	            webView.destroyDrawingCache();
	            webView.destroy();
				webView = null;
			}

		}
	}

	/**
	 * Pull callbacks carry the page position captured when the page was built.
	 */
	public interface OnRefreshListener {
		public void onPullDownToRefresh(PullToRefreshBase refreshView, int position);

		public void onPageFinished(WebView view, String url);

		public void onPullUpToRefresh(PullToRefreshBase refreshView, int position);
	}
}
