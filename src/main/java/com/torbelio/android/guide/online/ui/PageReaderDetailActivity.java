/*
 * Reads a guide's pages one at a time in a vertical pager, where each page is a pull-to-refresh X5
 * web view. Pulling past the top or bottom of a page, or tapping the previous/next buttons, moves
 * the pager one page. Each selection updates the title and the button states and saves the page to
 * local history. Page views are located by the tag "verticalViewPager" plus the index, so
 * mCurrentView is looked up again from mPosition before it is used. startActivity passes
 * everything as intent extras; initData reads them before initContentView uses pageInfos and
 * mPosition.
 */
package com.torbelio.android.guide.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.online.adapter.PageX5ReaderAdapter;
import com.torbelio.android.guide.view.InterceptGuideFrameLayout;
import com.torbelio.android.guide.view.VerticalViewPager;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshBase;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshWebX5;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.List;

public class PageReaderDetailActivity extends BaseUiActivity implements ViewPager.OnPageChangeListener,
		PageX5ReaderAdapter.OnRefreshListener, View.OnClickListener, VerticalViewPager.OnPageScrollEndListener {

	private InterceptGuideFrameLayout mInterceptGuideFrameLayout;
	private VerticalViewPager verticalViewPager;
	private ImageView ivPrevious;
	private ImageView ivNext;
	private ImageView ivMenu;
	private ImageView ivMore;
	private PageX5ReaderAdapter mPageReaderAdapter;

	private TextView mMiddleTextView;
	private List<PageInfo> pageInfos;
	/**
	 * Index of the selected page. The view lookup by tag and the history record both depend on it.
	 */
	private int mPosition;
	private int mSize;

	private PageInfo mPageInfo;
	private String mJnName;
	private String mCoverUrl;
	private int mJnId;
	/**
	 * Refresh view of the selected page, refreshed by resetRefreshView. It is null when no view
	 * carries the current tag yet.
	 */
	private PullToRefreshBase mCurrentView;
	/**
	 * Holds the view whose pull-down last moved the pager; its refresh state is completed once the
	 * scroll ends.
	 */
	private PullToRefreshBase mNextView;
	/**
	 * Holds the view whose pull-up last moved the pager; it is completed the same way.
	 */
	private PullToRefreshBase mPreviousView;
	private boolean mIsHasMenu;

	private GuideManager guideManager;
	/**
	 * Page used by the network check and the more menu. It must be set before any click, which is
	 * why initContentView assigns it directly.
	 */
	private PageInfo mCurrentPageInfo;

	private final int REQ_CODE_START_LGOIN = 10;
	private final int HT_TASK_GET_INFO_CHECK_PURCHASE = 100;
	private final int HT_TASK_CREAT_DEAL = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInterceptGuideFrameLayout = (InterceptGuideFrameLayout) getLayoutInflater().inflate(
				R.layout.qy_guide_act_page_reader_detail, null);
		setContentView(mInterceptGuideFrameLayout);
	}

	private WebView getNowWebView() {
		if (mCurrentView != null) {
			// The cast assumes every page view built by the adapter is a PullToRefreshWebX5.
			return ((PullToRefreshWebX5) mCurrentView).getRefreshableView();
		} else {
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view is looked up again first, because the pager may have recreated pages while the
		// activity was away.
		resetRefreshView();
		if (mCurrentView != null) {
			WebView webView = ((PullToRefreshWebX5) mCurrentView).getRefreshableView();
			if (webView != null) {
				webView.resumeTimers();
				webView.onResume();
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resetRefreshView();
		pauseWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPageReaderAdapter.releaseWebview();
	}

	private void pauseWebView() {
		if (mCurrentView != null) {
			WebView webView = ((PullToRefreshWebX5) mCurrentView).getRefreshableView();
			if (webView != null) {
				webView.pauseTimers();
				webView.onPause();
			}
		}
	}

	@Override
	protected void initData() {
		pageInfos = (List<PageInfo>) getIntent().getSerializableExtra("pageInfos");
		mPageInfo = (PageInfo) getIntent().getSerializableExtra("pageInfo");
		mPosition = getIntent().getIntExtra("position", 0);
		mJnName = getIntent().getStringExtra("jnName");
		mCoverUrl = getIntent().getStringExtra("coverUrl");
		mJnId = getIntent().getIntExtra("jnId", -1);
		mIsHasMenu = getIntent().getBooleanExtra("isHasMenu", false);
		mSize = pageInfos.size();

	}

	@Override
	protected void initTitleView() {
		// Shows a one-based counter; for example, mPosition 2 of 10 pages reads "3/10".
		setTitle((mPosition + 1) + "/" + mSize);
		mMiddleTextView = getTitleTextView();
		addTitleBackView();
		addTitleRightMoreView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkNetWork()) {
					return;
				}
				moreClick();
			}
		});
	}

	@Override
	protected void initContentView() {
		verticalViewPager = (VerticalViewPager) findViewById(R.id.verticalViewPager);

		ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
		ivNext = (ImageView) findViewById(R.id.ivNext);
		ivMenu = (ImageView) findViewById(R.id.ivMenu);
		ivMore = (ImageView) findViewById(R.id.ivMore);

		ivPrevious.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
		ivMore.setOnClickListener(this);

		mPageReaderAdapter = new PageX5ReaderAdapter(this);
		mPageReaderAdapter.setJnNameEn(getIntent().getStringExtra("jnEnName"));
		mPageReaderAdapter.setOnRefreshListener(this);
		verticalViewPager.setAdapter(mPageReaderAdapter);

		verticalViewPager.setOnPageScrollEndListener(this);
		verticalViewPager.setOnPageChangeListener(this);
		verticalViewPager.setPageMargin(0);

		guideManager = GuideManager.getInstance(this);
		mPageReaderAdapter.setData(pageInfos);
		mPageReaderAdapter.notifyDataSetChanged();

		verticalViewPager.setCurrentItem(mPosition);

		// When the pager is already on item 0, setCurrentItem(0) changes nothing, so the
		// page-selected callback may not fire. Selecting the page directly still records history
		// and sets the buttons.
		if (0 == mPosition) {
			onPageSelect(mPosition);
		}

		mCurrentPageInfo = pageInfos.get(mPosition);
	}

	/**
	 * 滑动结束
	 */
	@Override
	public void onPageScrollEnd() {
		// Both neighbours are scrolled back to their top, so a later move into them starts at the
		// top. The indices are clamped to the valid range; at position 0 the lower lookup returns
		// the current page itself.
		PullToRefreshBase nextView = (PullToRefreshBase) verticalViewPager.findViewWithTag("verticalViewPager"
				+ (mPosition - 1 < 0 ? 0 : (mPosition - 1)));
		if (nextView != null) {
			nextView.getRefreshableView().scrollTo(0, 0);
		}
		PullToRefreshBase preView = (PullToRefreshBase) verticalViewPager.findViewWithTag("verticalViewPager"
				+ (mPosition + 1 > mPageReaderAdapter.getCount() - 1 ? mPageReaderAdapter.getCount() - 1
						: (mPosition + 1)));
		if (preView != null) {
			preView.getRefreshableView().scrollTo(0, 0);
		}

		// Clears the refreshing state left by the pulls that started this scroll.
		if (mNextView != null) {
			mNextView.onRefreshComplete();
		}
		if (mPreviousView != null) {
			mPreviousView.onRefreshComplete();
		}
		if (mCurrentView != null) {
			mCurrentView.onRefreshComplete();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		onPageSelect(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, int currentPosition) {
		// On an online page with no network, the pull is cancelled at once so its indicator does
		// not stay spinning.
		if (!checkNetWork()) {
			refreshView.onRefreshComplete();
			return;
		}
		mNextView = refreshView;
		int position = currentPosition - 1;
		int size = mPageReaderAdapter.getCount();
		position = position < 0 ? 0 : position;
		// On the first page there is no earlier page, so the pull just ends; otherwise the pager
		// animates back one page.
		if (currentPosition == 0) {
			refreshView.onRefreshComplete();
		} else {
			verticalViewPager.setCurrentItem(position, true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView, int currentPosition) {
		if (!checkNetWork()) {
			refreshView.onRefreshComplete();
			return;
		}
		mPreviousView = refreshView;
		int position = currentPosition + 1;
		int size = mPageReaderAdapter.getCount();
		position = position >= size ? size - 1 : position;
		// On the last page the pull just ends; otherwise the pager animates forward one page.
		if (currentPosition == size - 1) {
			refreshView.onRefreshComplete();
		} else {
			verticalViewPager.setCurrentItem(position, true);
		}
	}

	@Override
	public void onClick(View v) {
		if (!checkNetWork()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.ivPrevious) {
			// Each button starts a refresh on the current page's view, pulling from the start to
			// go back or from the end to go forward, the same directions as the pull gestures
			// handled above.
			mPageReaderAdapter.resetCurrentPageHasLoadMedio();
			resetRefreshView();
			mCurrentView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			mCurrentView.setRefreshing();
		} else if (id == R.id.ivNext) {
			mPageReaderAdapter.resetCurrentPageHasLoadMedio();
			resetRefreshView();
			mCurrentView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mCurrentView.setRefreshing();
		} else if (id == R.id.ivMenu) {
			// When the reader was opened from a page list, going back returns to it; otherwise the
			// online guide is opened by its id.
			if (mIsHasMenu) {
				super.onBackPressed();
			} else {
				JnInfoJson json = new JnInfoJson();
				json.setJnId(mJnId);
				json.setNameCn(mJnName);
				GuideOnlineActivity.startActivity(PageReaderDetailActivity.this, "" + mJnId);
			}
		} else if (id == R.id.ivMore) {
			moreClick();
		}
	}

	private void moreClick() {
		QyGuideConfig.IOnMoreClickListner listner = QyGuideConfig.getMoreClickListner();
		if (listner != null) {
			resetRefreshView();
			listner.onPageDetailMoreClick(this, ivMore, mCurrentPageInfo, getNowWebView());
		}
	}

	private void reloadCurrentPage() {
		WebView webView = getNowWebView();
		if (webView != null) {
			webView.reload();
		}
	}

	private void onPageSelect(int position) {
		// mPosition has to be updated before updateHistory, which stores it, and before
		// resetRefreshView, which builds the tag from it.
		mCurrentPageInfo = pageInfos.get(position);
		mPosition = position;
		updateHistory(position);

		updateTitle();
		resetRefreshView();
		if (mCurrentView != null) {
			WebView webView = ((PullToRefreshWebX5) mCurrentView).getRefreshableView();
			// A page still showing the bundled error page is reloaded from its real URL, with a
			// source query parameter added.
			if (webView != null && "file:///android_asset/html/error.html".equals(webView.getUrl())) {
				webView.loadUrl(mCurrentPageInfo.getUrl() + "?source=app");
			}
		}

		// The previous and next buttons are disabled on the first and last page, so neither can
		// move past the ends.
		if (0 == position) {
			ivPrevious.setEnabled(false);
		} else {
			ivPrevious.setEnabled(true);
			ivPrevious.setClickable(true);
		}

		if (position == mPageReaderAdapter.getCount() - 1) {
			ivNext.setEnabled(false);
		} else {
			ivNext.setEnabled(true);
			ivNext.setClickable(true);
		}
	}

	private boolean checkNetWork() {
		// Pages marked offline skip the connectivity test; only online pages need the network.
		if (!mCurrentPageInfo.isOffline()) {
			if (DeviceUtil.isNetworkDisable(this)) {
				ToastUtil.showToast(this, R.string.toast_common_no_network);
				return false;
			}
		}
		return true;
	}

	public void resetRefreshView() {
		mCurrentView = (PullToRefreshBase) verticalViewPager.findViewWithTag("verticalViewPager" + mPosition);
	}

	private void updateTitle() {
		int position = mPosition;
		// The title is taken from the adapter's item; if the adapter returns no page, the previous
		// text stays.
		PageInfo pageInfo = mPageReaderAdapter.getItem(position);
		if (pageInfo != null) {
			mMiddleTextView.setText(pageInfo.getName());
		}
	}

	/**
	 * 保存浏览历史
	 */
	private void updateHistory(int position) {
		// The page is stamped with the guide name, id and cover from the intent and its reader
		// position before it is saved to local history.
		PageInfo pageInfo = pageInfos.get(position);
		pageInfo.setPosition(mPosition);
		pageInfo.setJn_name(mJnName);
		pageInfo.setJn_id(mJnId);
		pageInfo.setJn_coverUrl(mCoverUrl);
		guideManager.saveJnLocalHistoryList(pageInfo);
	}

	public static void startActivity(Activity ctx, List<PageInfo> pageInfos,

	PageInfo pageInfo, String jnName, String jnEnName, String coverUrl, int jnId, int position, boolean isHasMenu) {
		LogMgr.i(PageReaderDetailActivity.class.getSimpleName(), "startActivity");
		Intent intent = new Intent();
		intent.setClass(ctx, PageReaderDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("jnName", jnName);
		intent.putExtra("jnEnName", jnEnName);
		intent.putExtra("jnId", jnId);
		intent.putExtra("coverUrl", coverUrl);
		intent.putExtra("isHasMenu", isHasMenu);
		// The page list must be serializable, such as the ArrayList built by PageListFragment, or
		// this cast throws.
		intent.putExtra("pageInfos", (Serializable) pageInfos);
		intent.putExtra("pageInfo", (Serializable) pageInfo);
		ctx.startActivity(intent);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {

	}

}
