/*
 * Shows a paged list of partner posts filtered by country, city ids and a start/end time window
 * passed in through the launching intent. startActivity packs those values as extras, and initData
 * reads them back and builds the list adapter. Each page request sends them, with the user token
 * and page bounds, to the partner search endpoint. Tapping a row opens the post's detail view.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.adapter.bbs.BBSPartnerListAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;

import java.util.List;

public class PartnerPertinentActivity extends QaHttpFrameXlvActivity<List<PartnerItem>>{


	private ExAdapter	mAdapter;
	private String mCountryIdStr;
	private String mCityIdsStr;
	private long mStartTime;
	private long mEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		// Missing string extras pass through TextUtil.filterNull and missing times default to 0,
		// so the request can still be built when the launcher omitted a value.
		mCountryIdStr = TextUtil.filterNull(getIntent().getStringExtra("countryStr"));
		mCityIdsStr = TextUtil.filterNull(getIntent().getStringExtra("cityIdsStr"));
		mStartTime = getIntent().getLongExtra("startTime",0);
		mEndTime = getIntent().getLongExtra("endTime",0);

		mAdapter = new BBSPartnerListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View view) {
				try {
					// Rows are looked up by position and opened by their appview URL in the
					// article detail screen.
					PartnerItem partnerItem = (PartnerItem) mAdapter.getItem(position);
					ArticleDetailActivity.startActivityByPartner(PartnerPertinentActivity.this, partnerItem.getAppview_url());
				} catch (Exception e) {}
			}

		});

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.partner_pertinent);
	}
	


	@Override
	protected void initContentView() {
		setAdapter(mAdapter);
		// Pull-to-refresh is turned off; loading starts from launchRefreshOnly in onCreate.
		setSwipeRefreshEnable(false);
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	@Override
	protected Request<List<PartnerItem>> getRequest() {
		// The first load uses the frame's starting page index and page size, going through the
		// same builder as later pages.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<List<PartnerItem>> getXListViewRequest(final int page,int limit) {
		String userToken = QaApplication.getUserManager().getUserToken();
		String buddyIdsStr="";
		return QyerReqFactory.newGet(HttpApi.URL_BBS_PARTNER_SEARCH_LIST, PartnerItem.class, PartnerHtpUtil.getSearchListParams(userToken, buddyIdsStr, mStartTime, mEndTime, mCountryIdStr, mCityIdsStr, page, limit),
				PartnerHtpUtil.getBaseHeader());
	}

	/**
	 * The extra keys here must match the ones read in initData.
	 */
	public static void startActivity(Activity activity,String countryStr,String cityIdsStr,long startTime,long endTime) {
		Intent intent = new Intent(activity, PartnerPertinentActivity.class);
		intent.putExtra("countryStr", countryStr);
		intent.putExtra("cityIdsStr", cityIdsStr);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		activity.startActivity(intent);
	}
}
