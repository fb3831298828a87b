/*
 * Shows a deal list loaded from a URL passed in the starting intent, with a title from the intent
 * that the response may replace. initData splits the URL into a base path and a parameter map
 * once. getRequest then merges the base parameters into that map for each request, and
 * getListInvalidateContent hands the response list to the adapter. Load-more is switched off in
 * initContentView.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealListRvAdapter;
import com.torbelio.android.jinnang.bean.main.deal.MarketDealList;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DealGroupRvActivity extends BaseHttpRvActivityEx<MarketDealList> {


	private MainDealListRvAdapter mAdapter;

	private String mTitle;
	private String mRequestUrl;
	private Map<String, String> mRequsetParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mTitle = getIntent().getStringExtra("title");
		// An absent or empty title falls back to a fixed default.
		if (TextUtil.isEmpty(mTitle)) {
			mTitle = "特别推荐";
		}
		String url = getIntent().getStringExtra("url");
		mRequestUrl = url;
		mRequsetParams = new HashMap<>();
		// The query is moved from the URL into mRequsetParams: for example, list?a=1&b=2 becomes
		// the path list with params a=1 and b=2. The url extra must not be null here;
		// startActivity only launches with a non-empty one.
		if (mRequestUrl.contains("?")) {
			// 去掉 query 部分，参数单独放入请求参数
			mRequestUrl = url.substring(0, mRequestUrl.indexOf("?"));
			Uri uri = Uri.parse(url);
			Set<String> queryParameterNames = uri.getQueryParameterNames();
			if (CollectionUtil.isNotEmpty(queryParameterNames)) {
				for (String name : queryParameterNames) {
					mRequsetParams.put(name, uri.getQueryParameter(name));
				}
			}
		}
	}

	@Override
	protected void initTitleView() {
		addTitleBackView();
		setTitle(mTitle);
	}

	@Override
	protected void initContentView() {
		setAdapter(mAdapter = new MainDealListRvAdapter());
		mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<DealFilterList.ListEntity>() {
			@Override
			public void onItemClick(BaseRvAdapter adapter, View view, int pos, DealFilterList.ListEntity item) {
				DealDetailActivity.startActivity(DealGroupRvActivity.this, String.valueOf(item.getId()));
			}
		});
		setLoadMoreEnable(false);
	}

	@Override
	protected QyerRequest<MarketDealList> getRequest(int page, int amount) {
		// putAll overwrites any URL parameter that shares a key with a base parameter, and runs
		// again on each request.
		mRequsetParams.putAll(BaseHtpUtil.getBaseParams());
		return QyerReqFactory.newGet(mRequestUrl, MarketDealList.class, mRequsetParams);
	}


	@Override
	protected List<?> getListInvalidateContent(MarketDealList result) {
		// A non-empty title from the response replaces the one from the intent.
		if (TextUtil.isNotEmpty(result.getTitle())) {
			setTitle(result.getTitle());
		}
		return result.getList();
	}


	public static void startActivity(Activity activity, String url, String title) {
		// An empty or null URL launches nothing.
		if (TextUtil.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(activity, DealGroupRvActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

}
