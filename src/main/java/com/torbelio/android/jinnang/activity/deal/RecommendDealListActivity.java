/*
 * Shows a paged list of recommended deals using the list framework in QaHttpFrameXlvActivity.
 * onCreate sets the list view and adapter, then starts the first load. getRequest builds the first
 * page from getPageStartIndex and getPageLimit through the same factory as getXListViewRequest, so
 * the first load and later pages use the same URL, params and headers.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.RecommendDealAdapter;
import com.torbelio.android.jinnang.bean.deal.RecommendDealBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

/**
 * 精选折扣列表
 */
@Deprecated
public class RecommendDealListActivity extends QaHttpFrameXlvActivity<RecommendDealBean> {

	private RecommendDealAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		mAdapter = new RecommendDealAdapter(this);
		setAdapter(mAdapter);
		launchRefreshOnly();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("精选折扣");
	}

	@Override
	protected void initContentView() {
		// Adds a 14dp blank header above the first item on a white list background.
		addHeaderView(ViewUtil.inflateSpaceViewBydp(14));
		getListView().setBackgroundResource(R.color.white_normal);
	}

	@Override
	protected Request<RecommendDealBean> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<RecommendDealBean> getXListViewRequest(int startIndex, int limit) {
		return QyerReqFactory.newGet(HttpApi.URL_RECOMMEND_DEAL_LIST, RecommendDealBean.class,
				DealHtpUtil.getRecommendDealListParams(startIndex, limit), DealHtpUtil.getBaseHeader());
	}

	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RecommendDealListActivity.class);
		activity.startActivity(intent);
	}

}
