/*
 * Shows the download task list from DataMgr, with spacer header and footer rows, and reacts to
 * download results. When a download completes, it closes the screen if no tasks remain and
 * otherwise refreshes the list. onDestroy unsubscribes from DownloadPublisher so that no more
 * results arrive.
 */
package com.torbelio.android.jinnang.view.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.view.adapter.TastListAdapter;

import java.util.ArrayList;

public class TaskListController extends BaseController {
	
	public TaskListController(BaseActivity act, View root) {
		super(act, root);
	}

	@Override
	protected void init() {
		super.init();
		mListView = (ListView) mRoot.findViewById(R.id.jn_lv);

		View header = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addHeaderView(header);
		View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addFooterView(footer);
		
		mListAdapter = new TastListAdapter(mActivity, mListView);
		mListView.setAdapter(mListAdapter);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onDestroy() {
		DownloadPublisher.getInstance().unSubscribe(this);
		mListAdapter.onDestroy();
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
		// Only completed downloads are handled; other states leave the list as it is.
		if (result.getState() == JinNang.TDownloadState.ECompleted) {
			if (getJns().size() == 0) {
				mActivity.finish();
			} else {
				refreshAdapter();
			}
		}
	}

	@Override
	public ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getTaskJns();
	}
}
