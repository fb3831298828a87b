/*
 * Shows the detail of one guide, chosen by the id given in the launching intent. It first waits
 * for the shared guide manager's asynchronous init. Next it pre-fills the title and header from
 * any locally known download info for that id. Then it requests the detail over HTTP and fills the
 * two-line cover title, the header widget, the related-guides list and the footer. Tapping a
 * related guide opens another instance of this activity, and the title-bar menu icon opens a share
 * panel. Every scroll recomputes the title's alpha from the header's position.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnInfoJsonListAdapter;
import com.torbelio.android.jinnang.bean.guide.JnDetail;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.share.beanutil.Guide2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;

import java.util.List;

/**
 * 这里是显示攻略帖子详情的地方啦~
 */
public class GuideJnDetailActivity extends QaHttpFrameLvActivity<JnDetail> implements GuideManager.JnInitListener {

	/**
	 * Last detail applied by invalidateContent; it stays null until a non-null detail arrives, and
	 * onShareViewClick relies on that to keep the share panel closed.
	 */
	private JnDetail mJnDetail;
	private GuideJnInfoJsonListAdapter mAdapter;
	private JoyShare mJoyShare;
	private CoverTitleWidget mTitleWidget;
	/**
	 * Guide id parsed from the "id" string extra, with -1 passed to parseInt as the fallback for a
	 * missing or unparsable value.
	 */
	private int mJnId;

	private GuideJnDetailHeaderWidget mHeaderWidget;
	private GuideJnDetailFooterWidget mFooterWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentListView();

		// When the manager is already initialised, this writes to mTitleWidget and mHeaderWidget
		// at once, so those widgets must exist by this point.
		launchCacheAndRefreshRequest();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void initData() {
		mJnId = NumberUtil.parseInt(getIntent().getStringExtra("id"), -1);
		mAdapter = new GuideJnInfoJsonListAdapter();
		// Row clicks from the adapter are forwarded with the adapter position to onJnItemClick.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				onJnItemClick(position);
			}
		});
		initJoyShare();
	}

	@Override
	protected void initTitleView() {
		// The cover title wraps a main and a sub middle text view, both empty until a name is
		// known, filled later with the Chinese and English names.
		mTitleWidget = new CoverTitleWidget(this, addTitleMiddleTextViewMainStyle(""),
				addTitleMiddleTextViewSubStyle(""));
		addTitleLeftBackView();
		addTitleRightImageView(R.drawable.ic_article_menu, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShareViewClick();
			}
		});
	}

	@Override
	protected void initContentView() {
		mHeaderWidget = new GuideJnDetailHeaderWidget(this);
		mFooterWidget = new GuideJnDetailFooterWidget(this);
		// Header and footer are added before setAdapter, which older Android ListView versions
		// require.
		getListView().addHeaderView(mHeaderWidget.getContentView());
		getListView().addFooterView(mFooterWidget.getContentView());
		getListView().setAdapter(mAdapter);

		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Alpha comes from how far the header has scrolled above the list top; see
				// getContentViewTopAlphaByCover for the numbers.
				mTitleWidget.exchangeAlpha(mHeaderWidget.getContentViewTopAlphaByCover());
			}

		});
	}

	/**
	 * Entry point for loading, reached again from onJnInitSuccess once the manager has finished.
	 * With a ready manager, local info is shown first and then the cache-and-refresh request
	 * starts. Otherwise async init begins with this activity as the listener.
	 */
	private void launchCacheAndRefreshRequest() {
		if (QaApplication.getGuideManager().isAsyncInitCompleted()) {
			preInvalidateJnDownloadInfo();
			launchCacheAndRefresh();
		} else {
			QaApplication.getGuideManager().asyncInit(this);
		}
	}

	@Override
	public void onJnInitPre() {
		switchLoadingOnFrameRefresh();
	}

	@Override
	public void onJnInitSuccess(GuideManager guideManager) {
		// A late init completion is ignored once the activity is finishing, so no request starts
		// for a closing screen.
		if (!isFinishing()) {
			launchCacheAndRefreshRequest();
		}
	}

	@Override
	public void onJnInitFailed() {
		if (!isFinishing()) {
			showToast(R.string.toast_common_network_failed_try);
		}
	}

	private void preInvalidateJnDownloadInfo() {
		// When the manager has no entry for this id, nothing is pre-filled and the screen waits
		// for the network detail.
		JnDownloadInfo downloadInfo = QaApplication.getGuideManager().getJnDownloadInfoById(mJnId);
		if (downloadInfo != null) {
			mTitleWidget.setText(downloadInfo.getNameCn(), downloadInfo.getNameEn());
			mHeaderWidget.invalidateJnActionView(downloadInfo);
		}
	}

	@Override
	protected Request<JnDetail> getRequest() {
		// GET with the guide id and the optional "pushUrl" extra, which is null whenever the
		// screen was opened through startActivity.
		return QyerReqFactory.newGet(HttpApi.URL_GET_JN_DETAIL_NEW, JnDetail.class, GuideHtpUtil.getJnDetailParams(
				mJnId, getIntent().getStringExtra("pushUrl")), GuideHtpUtil.getBaseHeader());
	}

	/**
	 * Left empty together with hideContent, so the header and list stay as they are while loading;
	 * errors and empty results only show a toast.
	 */
	@Override
	protected void showLoading() {

	}

	@Override
	protected void hideContent() {

	}

	@Override
	protected void showErrorTip() {
		showToast(R.string.toast_common_network_failed_try);
	}

	@Override
	protected void showEmptyTip() {
		showToast(R.string.toast_common_network_failed_try);
	}

	@Override
	protected boolean invalidateContent(JnDetail jnDetail) {
		if (LogMgr.isDebug()) {
			LogMgr.d(simpleTag(), "invalidateContent jnDetail = " + jnDetail);
		}
		// A null detail returns false and leaves every view unchanged; true means the detail was
		// applied.
		if (jnDetail == null) {
			return false;
		}

		mJnDetail = jnDetail;

		mTitleWidget.setText(jnDetail.getNameCn(), jnDetail.getNameEn());
		mHeaderWidget.invalidate(jnDetail);

		List<JnInfoJson> jnInfos = jnDetail.getRelated_guides();
		// With no related guides, the header's list label and the footer collapse. The adapter
		// still receives the null or empty list, so old rows are cleared.
		if (CollectionUtil.isEmpty(jnInfos)) {
			mHeaderWidget.goneJnListLable();
			mFooterWidget.gone();
		} else {
			mHeaderWidget.showJnListLable();
			mFooterWidget.show();
		}
		mAdapter.setData(jnInfos);
		mAdapter.notifyDataSetChanged();

		return true;
	}

	/**************************** 帖子列表的点击时候的事件 ********************************/
	private void onJnItemClick(int position) {
		JnInfo jnInfo = mAdapter.getItem(position);
		if (jnInfo != null) {
			// Opens a new detail screen on top of this one, so browsing related guides stacks
			// activities.
			GuideJnDetailActivity.startActivity(this, jnInfo.getJnId());
		}
	}

	/***************************** 分享初始化和分享的方法 ********************************/
	private void initJoyShare() {
		mJoyShare = new JoyShare(this);
		mJoyShare.setData(getShareItems());
		mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
			@Override
			public void onItemClick(int position, View v, ShareItem item) {
				onShareItemClick(position, v, item);
			}
		});
	}

	public List<ShareItem> getShareItems() {
		List<ShareItem> items = mJoyShare.getDefaultItems();

		return items;
	}

	/**
	 * The panel is dismissed first. Only an item with a default share target opens the share
	 * dialog, built from mJnDetail, and returns true; any other item does nothing here and returns
	 * false.
	 */
	public boolean onShareItemClick(int position, View v, ShareItem item) {
		mJoyShare.dismiss();
		boolean mustBreak = false;
		/* 默认分享 */
		if ((mustBreak = (item.mDefault != null))) {
			QaShareDialog.share(this, item.mDefault, new Guide2ShareInfo(mJnDetail));
		}
		return mustBreak;
	}

	/***************************** 分享菜单按钮点击事件 ********************************/
	private void onShareViewClick() {
		// Taps before the detail has loaded are ignored, so share info is never built from a null
		// detail.
		if (mJnDetail != null) {
			mJoyShare.show();
		}
	}

	/***************************** 静态启动Activity方法 ********************************/
	public static void startActivity(Activity activity, int jnId) {
		// The int id is sent as a string because the screen reads "id" with getStringExtra.
		startActivityByPush(activity, String.valueOf(jnId), null);
	}

	public static void startActivity(Activity activity, String jnId) {
		startActivityByPush(activity, jnId, null);
	}

	public static void startActivityByPush(Activity activity, String jnId, String pushUrl) {
		Intent intent = new Intent(activity, GuideJnDetailActivity.class);
		intent.putExtra("id", jnId);
		// A null pushUrl is allowed and ends up in the detail request parameters.
		intent.putExtra("pushUrl", pushUrl);
		activity.startActivity(intent);
	}

}
