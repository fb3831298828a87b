/*
 * Shows paged search results for forum articles in a list that loads more rows as it scrolls,
 * using the list fragment hooks of its base class. A host passes the query through setSearchKey.
 * onActivityCreated builds the list and runs the first refresh; after that, a refresh happens only
 * when a key change is forced. Each page is fetched with the current key, a start index and a
 * limit of 20, and the response's entries become the adapter's rows. Tapping a row hands its view
 * URL to the app's URL router.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.search.ThreadListAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class ThreadListFragment extends QaHttpFrameXlvFragment<SearchArticle> implements SearchFragment {
	private ThreadListAdapter mAdapter;
	private String            key;
	private String            order_type = "";
	/**
	 * Set once the list exists. Until then setSearchKey only stores the key, and the first refresh
	 * in onActivityCreated picks it up.
	 */
	private boolean           isInit;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentListView();

		isInit = true;
		launchRefreshOnly();
	}

	@Override
	public void setSearchKey(String key, boolean forceUpdateResult) {
		this.key = key;
		if (forceUpdateResult && isInit) {
			launchRefreshOnly();
		}
	}

	@Override
	protected void initData() {
		mAdapter = new ThreadListAdapter(getActivity());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				// The adapter item is read as a BbsPhotoArticleItem. Rows without a view URL are
				// ignored rather than routed.
				BbsPhotoArticleItem item = mAdapter.getItem(position);
				if (item != null && TextUtil.isNotEmpty(item.getView_url())) {
					// The router calls back with the matched pool, option and URL; the callback
					// opens the target screen through ActivityUrlUtil2 and returns that call's
					// result.
					QaApplication.getUrlRouter().doMatch(item.getView_url(), (pool, option, url) -> {
						return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, url);
					});
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		setPageLimit(20);
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
		setSwipeRefreshEnable(false);
	}

	@Override
	protected Request<SearchArticle> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchArticle> getXListViewRequest(int startIndex, int limit) {
		// The params are built in the order key, limit, start index, which is the reverse of this
		// method's start, limit order.
		return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchArticle.class,
				SearchHttpUtil.getSearchArticleContentParams(key, limit, startIndex), SearchHttpUtil.getBaseHeader());
	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchArticle result) {
		return result.getEntry();
	}

}
