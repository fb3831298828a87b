/*
 * Lists deals attached to a point of interest, styled and titled by deal category. onCreate reads
 * the category from the Intent and applies a matching theme before calling super.onCreate, then
 * lays out the list and starts the first load. Each page's request comes from
 * getXListViewHttpParams, and the first load reuses it with the current start index and page
 * limit. Tapping a row opens that deal's detail page.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class PoiDealListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {
	// Intent相关
	private static final String INTENT_KEY_ID = "DEAL_ID";
	private static final String INTENT_KEY_TYPE = "DEAL_TYPE";
	/**
	 * Category codes passed to startActivity. Play and view share one title and one theme.
	 */
	public static final int INTENT_TYPE_FOOD = 1;
	public static final int INTENT_TYPE_PLAY = 2;
	public static final int INTENT_TYPE_SHOPPING = 3;
	public static final int INTENT_TYPE_VIEW = 4;
	DestDealFreeAdapter adapter;
	private String id;
	private int Type;
	private String title;

	@Override
	protected void onCreate(Bundle arg0) {
		// Defaults to 0 when the extra is absent, and no case matches 0.
		Type = getIntent().getIntExtra(INTENT_KEY_TYPE, 0);
		int theme = 0;
		switch (Type) {
		case INTENT_TYPE_FOOD:
			title = getResources().getString(R.string.poilist_deal_food);
			theme = R.style.qa_ex_poi_food;
			break;
		case INTENT_TYPE_SHOPPING:
			title = getResources().getString(R.string.poilist_deal_shopping);
			theme = R.style.qa_ex_poi_shopping;
			break;
		case INTENT_TYPE_PLAY:
		case INTENT_TYPE_VIEW:
			title = getResources().getString(R.string.poilist_deal_play);
			theme = R.style.qa_ex_poi_fun;
			break;
		// For an unknown type only the theme is set. The title stays null and is passed as-is to
		// the title bar.
		default:
			theme = R.style.qa_ex_poi_fun;
			break;
		}
		// setTheme has to come before super.onCreate and the content view, or the views are
		// inflated with the previous theme.
		setTheme(theme);
		super.onCreate(arg0);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		id = getIntent().getStringExtra(INTENT_KEY_ID);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(title);
	}

	@Override
	protected void initContentView() {
		adapter = new DestDealFreeAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				DestDealItem item = adapter.getItem(position);
				DealDetailActivity.startActivity(PoiDealListActivity.this, item.getId());
			}
		});
		getListView().setAdapter(adapter);
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		setSwipeRefreshEnable(false);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int start, int end) {
		// The limit is passed before the start index, both as strings. For example, start 0 with a
		// limit of 20 gives "20" and then "0".
		HttpTaskParams httpTaskParams = DealHtpUtil.getPoiListDealList(id, Type, "" + end, "" + start);
		return new HttpFrameParams(httpTaskParams, DestDealItem.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
		// The first load builds the same request as paging, using the base class's current start
		// index and limit.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	/**
	 * @param activity
	 * @param ID
	 * @param type
	 *            折扣类型
	 * 
	 */
	public static void startActivity(Activity activity, String ID, int type) {
		Intent intent = new Intent(activity, PoiDealListActivity.class);
		intent.putExtra(INTENT_KEY_ID, ID);
		intent.putExtra(INTENT_KEY_TYPE, type);
		activity.startActivity(intent);
	}
}
