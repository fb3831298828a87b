/*
 * Lists hot deals for a country or a city. Two static starters pass the destination id and a type
 * code, "1" for a country and "2" for a city. initData reads both extras, creates the adapter and
 * sets up row clicks, which log an event by type and open the deal detail screen. onCreate sets
 * the list layout and then starts a refresh, and initContentView attaches the adapter that
 * initData created.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 热门 deal 列表
 * 
 */
public class DealHotListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

	private DestDealFreeAdapter mAdapter;
	private String mDestId;
	private String mDestType;

	private static final String EXTRA_STRING_ID = "EXTRA_STRING_ID";
	private static final String EXTRA_STRING_TYPE = "EXTRA_STRING_TYPE";
	/**
	 * Type codes sent under EXTRA_STRING_TYPE. Only "1" is checked later; any other value is
	 * treated as a city.
	 */
	private static final String DEST_TYPE_COUNTRY = "1";
	private static final String DEST_TYPE_CITY = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mDestType = TextUtil.filterNull(getIntent().getStringExtra(
				EXTRA_STRING_TYPE));
		// Makes sure mDestType is never null, so the equals check in the click handler always has
		// a value to compare.
		mDestType = TextUtil.isEmpty(mDestType) ? "" : mDestType;

		mDestId = TextUtil.filterNull(getIntent().getStringExtra(
				EXTRA_STRING_ID));
		mAdapter = new DestDealFreeAdapter();

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are one ahead of adapter indexes, so row 1 maps to item 0.
				DestDealItem item = (DestDealItem) mAdapter.getItem(position - 1);
				// Any type other than "1", including an empty one, logs the city event.
				if (DEST_TYPE_COUNTRY.equals(mDestType)) {
					onUmengEvent("Countryfreewalkerlist");
				} else {
					onUmengEvent("Cityfreewalkerlist");
				}

				// When no item is found, no detail screen opens, but the event has already been
				// logged.
				if (item != null) {
					DealDetailActivity.startActivity(DealHotListActivity.this, item.getId());
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		addTitleMiddleTextView(R.string.dest_deal_hot);
	}

	@Override
	protected void initContentView() {
		setSwipeRefreshEnable(false);
		setListViewBackground(android.R.color.white);
		setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
		// mAdapter is created in initData, so initData must run before this method.
		getListView().setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int startIndex,
			int pagerPer) {
		return null;
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... arg0) {
		return null;
	}

	public static void startActivityFromCountry(Activity act, String cotyId) {
		startActivity(act, cotyId, DEST_TYPE_COUNTRY);
	}

	public static void startActivityFromCity(Activity act, String cityId) {
		startActivity(act, cityId, DEST_TYPE_CITY);
	}

	/**
	 * 
	 * 
	 * @param act
	 * @param destId
	 * @param fromType
	 *            1国家，2城市
	 */
	private static void startActivity(Activity act, String destId,
			String fromType) {
		// Used by both public starters, which differ only in the type code they pass.
		Intent intent = new Intent(act, DealHotListActivity.class);
		intent.putExtra(EXTRA_STRING_ID, destId);
		intent.putExtra(EXTRA_STRING_TYPE, fromType);
		act.startActivity(intent);
	}

}
