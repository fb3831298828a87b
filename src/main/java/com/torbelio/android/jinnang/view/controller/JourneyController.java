/*
 * Drives the journey tab. On construction it loads the shared DataMgr journey list from the local
 * database, then asks the server for fresh journeys when a login token exists, and chooses which
 * of four panels is visible: the logged-out prompt, the network-failure panel, the no-data panel
 * or the list. A successful reply replaces both the in-memory list and the database copy. A
 * NoDataException empties both, while other failures show the error panel only when nothing is
 * cached. Returning from login either fetches again or, without a token, wipes the cache.
 */
package com.torbelio.android.jinnang.view.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.WebViewForJourney;
import com.torbelio.android.jinnang.connection.ConnectionOpt;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JourneyData;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.main.MainTabsActivity;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.JourneyResponse;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.JourneyAdapter;

import java.util.ArrayList;

public class JourneyController extends IViewController {

	private View				mLayoutNoData;

	private ListView			mLv;
	private JourneyAdapter		mAdapter;
	private View				mLayoutLogout;
	private View				mLayoutFailed;
	/**
	 * Set when request 24 is sent and cleared when onPostExecute or taskStoped handles it; while
	 * it is set, getJourneyFromNet sends nothing, so only one request is pending at a time.
	 */
	private boolean				mIsLoading;

	public JourneyController(BaseActivity act, View root) {
		mActivity = act;
		mRoot = root;
		init();
	}

	private void init() {
		mLv = (ListView) mRoot.findViewById(R.id.journey_list_lv);
		mLv.setOnItemClickListener(this);
		// A blank header and footer wrap the list, so journey rows sit at positions 1 to the
		// journey count, and onItemClick must skip position 0 and count + 1.
		View header = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mLv.addHeaderView(header);
		View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mLv.addFooterView(footer);
		mLayoutNoData = mRoot.findViewById(R.id.journey_layout_no_data);
		mAdapter = new JourneyAdapter(mActivity);
		mLv.setAdapter(mAdapter);
		mLayoutLogout = mRoot.findViewById(R.id.journey_layout_logout);
		View loginBtn = mRoot.findViewById(R.id.journey_btn_login);
		loginBtn.setOnClickListener(this);
		mLayoutFailed = mRoot.findViewById(R.id.journey_layout_net_failed);
		View btnRetry = mLayoutFailed.findViewById(R.id.btn_retry);
		btnRetry.setOnClickListener(this);
		View btnSet = mLayoutFailed.findViewById(R.id.btn_set_network);
		btnSet.setOnClickListener(this);
		TextView tvTitle = (TextView) mRoot.findViewById(R.id.journey_tv_what_is_my_journey);
		tvTitle.getPaint().setFakeBoldText(true);

		// Cached rows are added before the network request so the tab has content at once; a later
		// successful reply replaces them.
		loadCacheJourney();

		if (DataMgr.getInstance().hasJourney()) {
			mAdapter.notifyDataSetChanged();
		}
		getJourneyFromNet();
		refreshViewState();
	}

	private void loadCacheJourney() {
		ArrayList<JourneyData> data = Gl.getTaskMgr().getJourneyFromDB();
		// Appends each stored journey to whatever DataMgr already holds; init calls it once,
		// before any network data arrives.
		for (int i = 0; i < data.size(); i++) {
			DataMgr.getInstance().addJourneyToData(data.get(i));
		}
	}

	/**
	 * Sends only when a token exists, no request is pending and the device is connected; otherwise
	 * it does nothing and leaves the panels as they are.
	 */
	public void getJourneyFromNet() {
		if (Gl.instance.hasToken()) {
			if (!mIsLoading && ConnectionOpt.isConnected()) {
				mIsLoading = true;
				ApiManager.getInstance().send(24, null, this);
				((BaseActivity) mActivity).startRotateIndicator();
			}
		}
	}

	@Override
	public void onPre(int actionId) {

	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		if (actionId == 24) {
			// The reply replaces rather than merges. The old list is dropped before the new
			// journeys are added, and the new list is written to the database for the next start.
			DataMgr.getInstance().resetJourneyData();
			JourneyResponse resp = (JourneyResponse) response;
			ArrayList<JourneyData> datas = resp.getDatas();
			DataMgr.getInstance().addJourneyToData(datas);
			Gl.getTaskMgr().saveJourney(datas);
			mAdapter.notifyDataSetChanged();
			((BaseActivity) mActivity).stopRotateIndicator();
			refreshViewState();
			mIsLoading = false;
		}
	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		if (actionId == 24) {
			((BaseActivity) mActivity).stopRotateIndicator();
			mIsLoading = false;
			// A server answer of no journeys counts as an empty result, not an error: memory and
			// database are both emptied so cached journeys are not shown again.
			if (e instanceof NoDataException) {
				mLayoutFailed.setVisibility(View.GONE);
				mLayoutLogout.setVisibility(View.GONE);
				mLv.setVisibility(View.GONE);
				mLayoutNoData.setVisibility(View.VISIBLE);
				if (DataMgr.getInstance().hasJourney()) {
					DataMgr.getInstance().resetJourneyData();
					Gl.getTaskMgr().clearJourneyDB();
					mAdapter.notifyDataSetChanged();
				}
			} else if (!DataMgr.getInstance().hasJourney()) {
				// Any other failure shows the retry panel only when nothing is cached; with cached
				// journeys the list stays as it was and the failure is silent.
				mLayoutFailed.setVisibility(View.VISIBLE);
				mLayoutLogout.setVisibility(View.GONE);
				mLv.setVisibility(View.GONE);
				mLayoutNoData.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_network:
			((MainTabsActivity) mActivity).goToSystemSetting();
			break;

		case R.id.btn_retry:
			getJourneyFromNet();
			break;

		case R.id.journey_btn_login:
			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 110);
			UmengEvent.event("planClickLogin");
			break;
		default:
			break;
		}
	}

	private ArrayList<JourneyData> getJourneies() {
		return DataMgr.getInstance().getJourneyDatas();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example with three journeys: positions 1 to 3 map to indices 0 to 2, while 0 (header)
		// and 4 (footer) are ignored.
		if (position != 0 && position != getJourneies().size() + 1) {
			JourneyData data = getJourneies().get(position - 1);
			startInsideWebBrowser(data.getValue(JourneyData.TJourneyAttr.EMapUrl), data.getValue(JourneyData.TJourneyAttr.ETitle));
			UmengEvent.event("planClickPersonalplan");
		}
	}

	/**
	 * 进行内置浏览器跳转
	 * 
	 * @param url
	 * @param title
	 */
	public void startInsideWebBrowser(String url, String title) {
		// A journey with an empty or null map URL opens nothing; the title is passed as is.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(mActivity, WebViewForJourney.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			mActivity.startActivity(intent);
		}
	}

	/**
	 * Without a token only the logout prompt shows, whatever is cached. With a token the list
	 * shows when DataMgr holds journeys, and the no-data panel shows otherwise.
	 */
	public void refreshViewState() {
		if (!Gl.instance.hasToken()) {
			mLayoutNoData.setVisibility(View.GONE);
			mLv.setVisibility(View.GONE);
			mLayoutLogout.setVisibility(View.VISIBLE);
			mLayoutFailed.setVisibility(View.GONE);
		} else {
			mLayoutFailed.setVisibility(View.GONE);
			mLayoutLogout.setVisibility(View.GONE);
			if (!DataMgr.getInstance().hasJourney()) {
				mLayoutNoData.setVisibility(View.VISIBLE);
				mLv.setVisibility(View.GONE);
			} else {
				mLayoutNoData.setVisibility(View.GONE);
				mLv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Both codes are ignored and only the token decides. With a token it fetches again; without
	 * one it drops the memory and database copies before the panels are recomputed.
	 */
	public void onActivityResult(int requestCode, int resultCode) {
		if (Gl.instance.hasToken()) {
			getJourneyFromNet();
		} else {
			if (DataMgr.getInstance().hasJourney()) {
				DataMgr.getInstance().resetJourneyData();
				Gl.getTaskMgr().clearJourneyDB();
				mAdapter.notifyDataSetChanged();
			}
		}
		refreshViewState();
	}
}
