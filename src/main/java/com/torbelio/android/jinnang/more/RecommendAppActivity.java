/*
 * Shows a list of recommended apps loaded through ApiManager action 4, which starts only when a
 * network is available. onPostExecute fills the adapter or shows a toast when the list is empty.
 * Tapping a row opens that app's link with an ACTION_VIEW intent.
 */
package com.torbelio.android.jinnang.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.entity.RecommendApp;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetConnectionHelper;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.OutRelationsResponse;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.List;

public class RecommendAppActivity extends BaseActivity implements INetCallBackLintener {

	/** 推荐应用列表 */
	private ListView mLvRecommendApp;
	/**　推荐应用适配器 */
	private RecommendAppAdapter mRecommendAppAdapter;

	private ProgressBar mPbLoading;

	public static final String TAG = "RecommendAppActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommend_app);
		
        if (!NetConnectionHelper.getNetworkState(this).equals("network_state_nothing")) {
        	loadOutRelationsInfo();
        } else {
        	showToast(R.string.no_network);
        	// mPbLoading must already have been assigned by initView before this line runs.
        	mPbLoading.setVisibility(View.GONE);
        }
	}

	@Override
	protected void initView() {
		setTitleBar(1, null, getStringFromRes(R.string.title_recommend_app), null);
		
		mPbLoading = (ProgressBar)findViewById(R.id.pbLoading);
		
		mRecommendAppAdapter = new RecommendAppAdapter(this);
		mLvRecommendApp = (ListView)findViewById(R.id.lvRecommendApp);
		// The header and footer rows shift list positions, so click handling subtracts the header
		// count before using the adapter.
		View emptyHeader = getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mLvRecommendApp.addHeaderView(emptyHeader);
		View emptyFooter = getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mLvRecommendApp.addFooterView(emptyFooter);
		mLvRecommendApp.setAdapter(mRecommendAppAdapter);
		
		mLvRecommendApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleOnRecommendAppItemClick(position);
			}
		});
	}
	
	private void loadOutRelationsInfo() {
		QyerLog.d("############\u3000loadOutRelationsInfo");
		ApiManager.getInstance().send(4, null, this);
	}

	@Override
	protected void onViewClick(View v) {
	}
	
	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		
	}

	/**
	 * 推荐应用的listView 点击事件:
	 * 传入当前item的position
	 * @param position
	 */
	protected void handleOnRecommendAppItemClick(int position) {
		// With one header and three items, position 0 (the header) gives -1 and position 4 (the
		// footer) gives 3; both are rejected, and positions 1 to 3 map to items 0 to 2.
		int index = position - mLvRecommendApp.getHeaderViewsCount();
		if (index < 0 || index >= mRecommendAppAdapter.getCount()) {
			return;
		}
		RecommendApp ra = mRecommendAppAdapter.getItem(index);
		startUriActivity(ra.getLink());
		UmengEvent.event("recClickApp", ra.getTitle());
	}
	
	/**
	 * Parse or start failures, such as a link with no handling activity, are swallowed, so a bad
	 * link simply does nothing.
	 */
	protected void startUriActivity(String uriStr) {
		try {
			Uri uri = Uri.parse(uriStr);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRecommendAppAdapter.release();
	}

	@Override
	public void onPre(int actionId) {
		
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		// A finishing activity ignores the result, so no views or toasts are touched after
		// leaving.
		if (!isFinishing()) {
			mPbLoading.setVisibility(View.GONE);
			List<RecommendApp> apps = ((OutRelationsResponse)response).getList();
			// An empty or null list only shows a toast; the list view is made visible only when
			// there are items.
			if (apps == null || apps.size() == 0) {
				showToast(R.string.toast_no_recommendApp);
			} else {
				mLvRecommendApp.setVisibility(View.VISIBLE);
				mRecommendAppAdapter.setData(apps);
				mRecommendAppAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void running() {
		
	}

	@Override
	public void taskStoped(int actionId, Exception exception) {
		
	}
}
