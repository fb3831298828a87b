/*
 * Lists popular trips for a country or a city in a paged XListView and opens a trip's article when
 * it is tapped. initData reads the place id and type from the intent, and the type chooses between
 * the country and city trip requests in both request builders. Pages start at 1, and tapping a row
 * passes the trip's view_url to ArticleDetailActivity.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.DestHotTripAdapter;
import com.torbelio.android.jinnang.bean.dest.Trip;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

public class HotTripListActivity extends QaHttpFrameXlvActivity<Trip> {

	public static final String EX_KEY_ID = "ex_id";
	public static final String EX_KEY_TYPE = "ex_type";

	public static final int TYPE_COUNTRY = 0;
	public static final int TYPE_CITY = 1;
	/**
	 * Page size given to setPageLimit; the request URLs carry only the start index.
	 */
	public final int PAGElIMIT = 20;

	private DestHotTripAdapter mAdapter;
	private String mId;
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mId = getIntent().getStringExtra(EX_KEY_ID);
		// A missing type defaults to country. Any value other than TYPE_COUNTRY is fetched as a
		// city.
		mType = getIntent().getIntExtra(EX_KEY_TYPE, TYPE_COUNTRY);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.dest_trip);
	}

	@Override
	protected void initContentView() {
		initXListView();
	}

	private void initXListView() {
		XListView xlv = getListView();
		xlv.setBackgroundResource(android.R.color.white);
		mAdapter = new DestHotTripAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				Trip trip = mAdapter.getItem(position);
				if (trip != null) {
					ArticleDetailActivity.startActivityByTopic(HotTripListActivity.this, trip.getView_url(), false);
				}
			}
		});
		xlv.setAdapter(mAdapter);
		// Paging starts at 1, the same page the first-load request asks for.
		setPageStartIndex(1);
		setPageLimit(PAGElIMIT);

	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// pageLimit is not passed on; only the next start index and mId reach the request.
		return TYPE_COUNTRY == mType ? new HttpFrameParams(DestHtpUtil.getHotTripByCountryId(mId, nextPageStartIndex), Trip.class) : new HttpFrameParams(
				DestHtpUtil.getHotTripByCityId(mId, nextPageStartIndex), Trip.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Always requests page 1 for the chosen country or city.
		return TYPE_COUNTRY == mType ? new HttpFrameParams(DestHtpUtil.getHotTripByCountryId(mId, 1), Trip.class) : new HttpFrameParams(DestHtpUtil.getHotTripByCityId(
				mId, 1), Trip.class);
	}

	/**
	 * type should be TYPE_COUNTRY or TYPE_CITY, and id is the matching place id.
	 */
	public static void startActivity(Activity context, String id, int type) {
		Intent intent = new Intent(context, HotTripListActivity.class);
		intent.putExtra(EX_KEY_ID, id);
		intent.putExtra(EX_KEY_TYPE, type);
		context.startActivity(intent);
	}
}
