/*
 * Lists discounts related to one POI within a city and opens a deal's detail page when a row is
 * tapped. startActivityById puts the POI and city ids into the Intent under literal keys, and
 * initData reads them back. getXListViewHttpParams sends both ids with the paging values to build
 * each page's request. The first load reuses that same request through
 * getHttpParamsOnFrameExecute.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * @Description:POI 相关折扣列表
 */
public class PoiDetailListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {
	DestDealFreeAdapter adapter;
	private String PoiId;
	private String CityId;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int start, int end) {
		// Argument order is city, POI, limit, then start. For example, a limit of 20 from index 40
		// sends "20" and "40".
		return new HttpFrameParams(DealHtpUtil.getPoiDealList(CityId, PoiId, Integer.toString(end), Integer.toString(start)), DestDealItem.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected void initData() {
		// The keys "CityId" and "poiId" differ in case and must match startActivityById exactly.
		// filterNull is applied to both.
		CityId = TextUtil.filterNull(getIntent().getStringExtra("CityId"));
		PoiId = TextUtil.filterNull(getIntent().getStringExtra("poiId"));

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("相关折扣");
	}

	@Override
	protected void initContentView() {
		adapter = new DestDealFreeAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				DestDealItem item = adapter.getItem(position);
				// The event is logged on every tap, before the detail page opens.
				onUmengEvent("POIdisclist");
				DealDetailActivity.startActivity(PoiDetailListActivity.this, item.getId());
			}
		});
		getListView().setAdapter(adapter);

		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));

		setSwipeRefreshEnable(false);
	}

	/**
	 * @param activity
	 * @param poiId
	 * @param City
	 *            城市id
	 * 
	 */
	public static void startActivityById(Activity activity, String poiId, String City) {
		Intent intent = new Intent(activity, PoiDetailListActivity.class);
		// Written under the same literal keys that initData reads.
		intent.putExtra("poiId", poiId);
		intent.putExtra("CityId", City);
		activity.startActivity(intent);
	}

}
