/*
 * Controls the newest-guides list. It wraps the list in blank header and footer rows, feeds it
 * DataMgr's newest entries through NewestListAdapter, and opens a detail screen for a tapped
 * entry. The network-error buttons defer to MainTabsActivity, which opens system settings or runs
 * a data check. The adapter is torn down together with the controller.
 */
package com.torbelio.android.jinnang.view.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.main.MainTabsActivity;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.NewestListAdapter;

import java.util.ArrayList;

public class NewestListController extends BaseController {

	public NewestListController(BaseActivity act, View root) {
		super(act, root);
	}

	protected void init() {
		super.init();

		mListView = (ListView)mRoot.findViewById(R.id.jn_lv);

		View emptyHeader = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addHeaderView(emptyHeader);
		View emptyFooter = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addFooterView(emptyFooter);

		mListAdapter = new NewestListAdapter(mActivity, mListView);
		((NewestListAdapter)mListAdapter).setController(this);
		mListView.setAdapter(mListAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter has its own onDestroy and is released after the base controller's.
		mListAdapter.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_network:
			((MainTabsActivity)mActivity).goToSystemSetting();
			break;

		case R.id.btn_retry:
			((MainTabsActivity)mActivity).checkData();
			break;

		default:
			break;
		}
	}

	/**
	 * Open type 1 opens the detail for the first id in a comma-separated list, so " 12, 34" gives
	 * "12". Types 2 to 4 open the operation screen, the inside browser or the outside browser. Any
	 * other type does nothing.
	 */
	private void handldHeaderOperationClick(Operation op) {
		switch (op.getOpenType()) {
		case 1:
			mActivity.startDetailActivity(op.getIds().split(",")[0].trim());
			break;
		case 2:
			mActivity.startOperationActivity(op);
			break;
		case 3:
			mActivity.startInsideWebBrowser(op.getUrl());
			break;
		case 4:
			mActivity.startOutsideWebBrowser(op.getUrl());
			break;
		}
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
	//do nothing
	}

	@Override
	public ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getNewestJns();
	}

	@Override
	public void refreshAdapter() {
		super.refreshAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw position is logged before the bounds check, so header and footer taps are
		// counted too.
		UmengEvent.event("newClickDetail",String.valueOf(position));
		// The position is offset by the header that was added; header and footer taps are ignored.
		int index = position - mListView.getHeaderViewsCount();
		// For example, with one header and five entries, positions 1 to 5 map to indices 0 to 4,
		// and the footer at position 6 fails the size check.
		if (index < 0 || index >= getJns().size()) {
			return;
		}
		startDetailActivity(getJns().get(index));
	}


}
