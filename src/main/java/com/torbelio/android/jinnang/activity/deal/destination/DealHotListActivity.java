/*
 * Shows the discounted hot-deal list for a destination opened from either a country page or a city
 * page, and picks the analytics event by that origin. The static starters put the destination id
 * and a type of "1" or "2" into the Intent. initData reads them back and builds the adapter and
 * its click handler. initContentView then attaches that same adapter, so initData has to run
 * before it, or the list would get a null adapter. onCreate lays out the list before asking the
 * base class for its first refresh.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 分站 折扣热卖列表
 * 
 */
public class DealHotListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

	/**
	 * Intent extra keys: startActivity writes them and initData reads them, so both sides must use
	 * these same constants.
	 */
	private static final String EXTRA_STRING_ID = "EXTRA_STRING_ID";
	private static final String EXTRA_STRING_TYPE = "EXTRA_STRING_TYPE";
	/** 区域类型国家 */
	private static final String DEST_TYPE_COUNTRY = "1";
	/** 区域类型城市 */
	private static final String DEST_TYPE_CITY = "2";

	private DestDealFreeAdapter mAdapter;

	private String mDestId;
	/** 区域类型 */
	private String mDestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		// filterNull is applied before the emptiness check. Any type other than "1", including an
		// empty one, later takes the city branch of the click event.
		mDestType = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_TYPE));
		mDestType = TextUtil.isEmpty(mDestType) ? "" : mDestType;
		mDestId = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_ID));

		mAdapter = new DestDealFreeAdapter();
		// The listener is set on the list view itself rather than on the adapter, so click
		// positions include the header row.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表首行为头部视图
				DestDealItem item = mAdapter.getItem(position - 1);
				// 友盟统计
				if (DEST_TYPE_COUNTRY.equals(mDestType)) {
					onUmengEvent("Countryfreewalkerlist");
				} else {
					onUmengEvent("Cityfreewalkerlist");
				}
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
		getListView().setAdapter(mAdapter);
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
	 * 启动当前类(来自国家)
	 */
	public static void startActivityFromCountry(Activity act, String destId) {
		// The public entry points fix the origin type, so callers never pass "1" or "2"
		// themselves.
		startActivity(act, destId, DEST_TYPE_COUNTRY);
	}

	/**
	 * 启动当前类(来自城市)
	 */
	public static void startActivityFromCity(Activity act, String destId) {
		startActivity(act, destId, DEST_TYPE_CITY);
	}

	/**
	 * 启动当前类
	 */
	private static void startActivity(Activity act, String destId, String fromType) {
		Intent intent = new Intent(act, DealHotListActivity.class);
		intent.putExtra(EXTRA_STRING_ID, destId);
		intent.putExtra(EXTRA_STRING_TYPE, fromType);
		act.startActivity(intent);
	}

}
