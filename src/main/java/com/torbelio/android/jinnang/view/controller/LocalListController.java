/*
 * Controls the local guide list. It shows the downloaded JinNang entries from DataMgr, plus a
 * header row that counts pending download tasks and opens the download manager, plus an "update
 * all" banner. Each refreshAdapter call runs the base refresh and then recomputes the task header
 * and the banner from DataMgr; it runs after setup, after a one-key update and whenever a download
 * completes. The one-key update moves every entry that needs an update from the local list into
 * the task list. It starts one download right away only when no download is already running.
 */
package com.torbelio.android.jinnang.view.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.DownloadTaskActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.LocalListAdapter;

import java.util.ArrayList;

public class LocalListController extends BaseController {

	private TextView				mTvTaskCount;
	private TextView				mTvUpdate;
	private View					mRlUpdate;
	private View					mIvCancelUpdate;
	private View					mHeaderView;

	/**
	 * Set the first time the update banner is shown. After that the banner is only updated or
	 * hidden, never shown again, so closing it lasts for the life of this controller.
	 */
	private boolean					mAlreadyShowUpdate;

	/**
	 * These static fields read resources when the class is first initialized, so Gl.instance must
	 * already exist by then.
	 */
	private static final String		DOWNLOAD_COUNT_EXTEND	= Gl.instance.getStringFormRes(R.string.downloading_count);
	private static final String		ONEKEY_PART1			= Gl.instance.getStringFormRes(R.string.one_key_part1);
	private static final String		ONEKEY_PART2			= Gl.instance.getStringFormRes(R.string.one_key_part2);

	public LocalListController(BaseActivity act, View root) {
		super(act, root);
	}

	protected void init() {
		super.init();

		// one click update
		mRlUpdate = mRoot.findViewById(R.id.downloadList_layout_one_click_update);
		mTvUpdate = (TextView) mRlUpdate.findViewById(R.id.one_click_tv_update);
		mIvCancelUpdate = mRlUpdate.findViewById(R.id.one_click_iv_cancel);
		mTvUpdate.setOnClickListener(this);
		mIvCancelUpdate.setOnClickListener(this);

		mListView = (ListView) mRoot.findViewById(R.id.downloadList_lv_jinnang);
		mListView.setOnItemClickListener(this);

		// 1.empty
		LinearLayout emptyView = (LinearLayout) mRoot.findViewById(R.id.localList_ll_empty);
		mListView.setEmptyView(emptyView);

		// 2.adapter
		mListAdapter = new LocalListAdapter(mActivity, mListView);
		((LocalListAdapter) mListAdapter).setController(this);

		// 3.empty header and footer
		View emptyHeader = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		// Headers are added before setAdapter, which older ListView versions require. The blank
		// header comes first and the task header second, so the list has two header rows above the
		// entries.
		mListView.addHeaderView(emptyHeader);
		View emptyFooter = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addFooterView(emptyFooter);

		// 4.downloadTaskList
		View headerView = mActivity.getLayoutInflater().inflate(R.layout.download_tasklist_headview, null);
		mListView.addHeaderView(headerView);
		mHeaderView = headerView.findViewById(R.id.localList_header_container);
		mTvTaskCount = (TextView) mHeaderView.findViewById(R.id.localList_header_tv);

		// 5.notify set state
		mListView.setAdapter(mListAdapter);
		mListAdapter.notifyDataSetChanged();
		// refreshAdapter also sets up the task header and the update banner, which a plain notify
		// does not do.
		refreshAdapter();
	}

	public void handleOneKeyUpdate() {
		DownloadTaskMgr mTaskMgr = Gl.getTaskMgr();
		ArrayList<JinNang> updateJns = DataMgr.getInstance().getUpdateJns();
		// While a download runs, every update just waits; otherwise the first one starts at once
		// and the rest wait. Example with three updates and an idle manager: item 0 gets a
		// DownloadManager and a live task, and items 1 and 2 are marked EWait.
		if (mTaskMgr.isDownloading()) { // 正在下载
			int i = 0;
			for (; i < updateJns.size(); i++) { // 全部放进任务列表，并进行等待
				JinNang jn = updateJns.get(i);
				jn.setDownloadState(JinNang.TDownloadState.EWait);
				DataMgr.getInstance().addJnToTask(jn);
				DataMgr.getInstance().removeFromLocal(jn);
				// Stored download records keyed by the zip URL are deleted, so the queued entry
				// carries no earlier record for that URL.
				mTaskMgr.getDownloadDao().deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
			}
		} else {
			// This relies on at least one update existing; the banner that leads here is left
			// visible only while the update count is above zero.
			JinNang beginJn = updateJns.get(0);
			mTaskMgr.getDownloadDao().deleteInfos(beginJn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
			DownloadManager down = new DownloadManager(beginJn);
			mTaskMgr.addDownloadTask(beginJn, down);
			DataMgr.getInstance().addJnToTask(beginJn);
			DataMgr.getInstance().removeFromLocal(beginJn);
			for (int i = 1; i < updateJns.size(); i++) {
				JinNang jn = updateJns.get(i);
				jn.setDownloadState(JinNang.TDownloadState.EWait);
				DataMgr.getInstance().addJnToTask(jn);
				DataMgr.getInstance().removeFromLocal(jn);
				mTaskMgr.getDownloadDao().deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
			}
		}
		// The list returned by getUpdateJns is emptied and the banner hidden before the refresh,
		// and the recommend list is flagged through ERecommendList.
		updateJns.clear();
		mRlUpdate.setVisibility(View.GONE);
		refreshAdapter();
		Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
		UmengEvent.event("mineAllUpdateguide");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one_click_iv_cancel:
			mRlUpdate.setVisibility(View.GONE);
			UmengEvent.event("mineAllUpdateguideclose");
			break;

		case R.id.one_click_tv_update:
			// When canDownload returns false, nothing is queued and the banner stays.
			if (JnClickHandler.canDownload(mActivity.getDialogUtil(), mActivity)) {
				handleOneKeyUpdate();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
		// Other states, such as progress, do not refresh the list.
		if (result.getState() == JinNang.TDownloadState.ECompleted) {
			refreshAdapter();
		}
	}

	@Override
	public ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getLocalJns();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When any task exists, every row leads to the download manager, header included; with no
		// tasks a tap does nothing.
		if (DataMgr.getInstance().getTaskJns().size() == 0) {
			// 什么都不干
		} else {
			// 进入 下载管理界面
			mActivity.startActivity(new Intent(mActivity, DownloadTaskActivity.class));
			UmengEvent.event("mineClickGuideDownload");
		}
	}

	/** 下载任务view的显示 */
	private void setHeaderViewState() {

		// Example: with two tasks the header reads "2" followed by the downloading_count text. The
		// background depends on whether any local guide sits below the header.
		int taskCount = DataMgr.getInstance().getTaskJns().size();
		if (DataMgr.getInstance().getTaskJns().size() != 0) {
			mHeaderView.setVisibility(View.VISIBLE);
			mTvTaskCount.setText(taskCount + DOWNLOAD_COUNT_EXTEND);
			if (DataMgr.getInstance().getLocalJns().isEmpty()) { // 如果无锦囊
				mHeaderView.setBackgroundResource(R.drawable.jn_list_item_bg_up_selector);
			} else { // 有锦囊
				mHeaderView.setBackgroundResource(R.drawable.jn_list_item_bg_download_tip_selector);
			}
		} else {
			mHeaderView.setVisibility(View.GONE);
		}
	}

	/** 一键更新view的显示 */
	private void setUpdateViewState() {

		int updateCount = DataMgr.getInstance().getUpdateJns().size();
		// A zero count leaves the flag unset, so a later refresh with, say, three updates still
		// shows ONEKEY_PART1 + 3 + ONEKEY_PART2 and sets the flag.
		if (!mAlreadyShowUpdate) { // 尚未显示过一键更新时进入
			if (updateCount == 0) {
				mRlUpdate.setVisibility(View.GONE);
			} else {
				mRlUpdate.setVisibility(View.VISIBLE);
				mTvUpdate.setText((ONEKEY_PART1 + updateCount + ONEKEY_PART2));
				mAlreadyShowUpdate = true;
			}
		} else {
			// Once the banner has been shown, a hidden banner (closed or emptied) stays hidden; a
			// visible one follows the count and hides at zero.
			if (mRlUpdate.getVisibility() == View.VISIBLE) {
				if (updateCount == 0) {
					mRlUpdate.setVisibility(View.GONE);
				} else {
					mTvUpdate.setText((ONEKEY_PART1 + updateCount + ONEKEY_PART2));
				}
			}
		}
	}

	@Override
	public void refreshAdapter() {
		// Runs after the base refresh on every call, so the header and banner are recomputed each
		// time the list is.
		super.refreshAdapter();
		setHeaderViewState();
		setUpdateViewState();
	}
}
