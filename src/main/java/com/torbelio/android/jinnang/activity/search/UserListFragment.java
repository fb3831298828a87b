/*
 * Shows paged search results for users, built the same way as the article result list but decoding
 * user entries and opening a user's profile when a row is tapped. The host sets the query with
 * setSearchKey. onActivityCreated builds the list, marks the fragment ready and runs the first
 * refresh; later key changes refresh only when forced. The list gets a white background, a 10 dp
 * gray spacer header and pull-to-refresh turned off.
 */
package com.torbelio.android.jinnang.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.context.ExApplication;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.search.UserListAdapter;
import com.torbelio.android.jinnang.bean.search.SearchUser;
import com.torbelio.android.jinnang.bean.search.UserItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

@Deprecated
public class UserListFragment extends QaHttpFrameXlvFragment<SearchUser> implements SearchFragment {
	private UserListAdapter mAdapter;

	/**
	 * False until onActivityCreated. It guards setSearchKey so that a refresh is never launched
	 * before the list and adapter exist.
	 */
	private boolean         isInit;
	private String          key;
	/**
	 * Page size handed to the base class in initContentView, before any request is built.
	 */
	private int             pageLimit = 20;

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
		mAdapter = new UserListAdapter(getActivity());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				UserItem item = mAdapter.getItem(position);
				if (item != null) {
					UserProfileActivity.startActivity(getActivity(), item.getUser_id());
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		setPageLimit(pageLimit);
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
		addHeaderView(inflateSpaceViewBydp(10));
		setSwipeRefreshEnable(false);
	}

	/**
	 * Builds a spacer from the application context, so it needs no fragment. The result is a gray
	 * FrameLayout wrapping a full-width empty view whose height is the given dp converted to
	 * pixels; with 10 it is DensityUtil.dip2px(10) pixels tall.
	 */
	public static FrameLayout inflateSpaceViewBydp(int height) {
		Context context = ExApplication.getContext();
		FrameLayout layout = new FrameLayout(context);
		View spaceView = new View(context);
		layout.setBackgroundResource(R.color.bg_gray_item);
		layout.addView(spaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(height)));
		return layout;
	}

	@Override
	protected Request<SearchUser> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchUser> getXListViewRequest(int startIndex, int limit) {
		// Params are built from key, limit and start index in that order. getRequest supplies the
		// base class's current start index and page limit.
		return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchUser.class,
				SearchHttpUtil.getSearchUserContentParams(key, limit, startIndex), SearchHttpUtil.getBaseHeader());
	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchUser result) {
		return result.getEntry();
	}

}
