/*
 * Shows the local one-day-tour deals for a destination and opens a deal's detail page when an item
 * is tapped. initData reads the destination id and builds the adapter with its item listener.
 * initContentView then hands that adapter to the base list, so it relies on initData having run
 * first. Pull-to-refresh is turned off, and onCreate starts the first load.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealLocalAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 分站 当地一日游列表
 * 
 */
public class DealLocalListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

	private static final String EXTRA_STRING_ID = "EXTRA_STRING_ID";

	private DestDealLocalAdapter mAdapter;

	private String mDestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		// Read without filterNull, so this is null when the extra is missing.
		mDestId = getIntent().getStringExtra(EXTRA_STRING_ID);

		mAdapter = new DestDealLocalAdapter(this);
		// Clicks come through the adapter's own listener, so position indexes the adapter directly
		// with no header offset, unlike the hot-deal list.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				DestDealItem item = mAdapter.getItem(position);
				// 友盟统计
				onUmengEvent("Citydaytourlist");
				if (item != null) {
					DealDetailActivity.startActivity(DealLocalListActivity.this, item.getId());
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.dest_deal_local);
	}

	@Override
	protected void initContentView() {
		setSwipeRefreshEnable(false);
		// The load-more footer is replaced by a blank spacer DP_16_PX pixels tall.
		setLoadMoreFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX));
		setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
		return null;
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
		return null;
	}

	/**
	 * 启动当前类
	 */
	public static void startActivity(Activity act, String destId) {
		Intent intent = new Intent(act, DealLocalListActivity.class);
		intent.putExtra(EXTRA_STRING_ID, destId);
		act.startActivity(intent);
	}

}
