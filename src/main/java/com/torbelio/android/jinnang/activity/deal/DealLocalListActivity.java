/*
 * Opens a local-deals list for one destination. startActivity puts the destination id in the
 * intent, and initData reads it back and builds an adapter. Tapping an item logs an analytics
 * event and opens the deal detail. initContentView attaches the adapter with swipe refresh off and
 * a spacer footer.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealLocalAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 当地玩乐主页
 */
public class DealLocalListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

	/**
	 * Extra key shared by startActivity and initData.
	 */
	private final static String EXTRA_STRING_ID = "EXTRA_STRING_ID";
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
		mDestId = getIntent().getStringExtra(EXTRA_STRING_ID);
		mAdapter = new DestDealLocalAdapter(this);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View view) {
				DestDealItem item = mAdapter.getItem(position);
				// The event is logged on every tap, before the null check on the item.
				onUmengEvent("Citydaytourlist");
                // getItem may yield null, and then nothing is opened.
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
		// The load-more footer is a blank spacer of DP_16_PX pixels.
		setLoadMoreFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX));
		setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int newPageIndex, int pageLimit) {
		return null;
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return null;
	}

	public static void startActivity(Activity act, String destId) {
		Intent intent = new Intent(act, DealLocalListActivity.class);
		intent.putExtra(EXTRA_STRING_ID, destId);
		act.startActivity(intent);
	}
}
