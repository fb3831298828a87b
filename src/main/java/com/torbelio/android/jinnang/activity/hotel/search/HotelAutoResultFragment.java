/*
 * Shows hotel autocomplete suggestions for the current search key and lets the user pick one.
 * setSearchKey stores the key and, once initData has run, clears the list and triggers a refresh.
 * getRequest then builds a GET from key, limit and type, and getListInvalidateContent supplies the
 * returned entries. Only types 0 and 1 get a real URL and a list; any other type sends an empty
 * URL and shows nothing. Clicking an item of type 4 saves it as a recent search and hands it back
 * to the calling activity.
 */
package com.torbelio.android.jinnang.activity.hotel.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.activity.search.SearchFragment;
import com.torbelio.android.jinnang.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelSearch;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.prefs.CommonMMKV;

import java.util.List;
import java.util.Map;

public class HotelAutoResultFragment extends BaseHttpRvFragmentEx<HotelSearch> implements SearchFragment {

	private HotelSearchRvAdapter	rvAdapter;
	private Activity				mActivity;

	private int						type;
	private String					key;
	/**
	 * Set in initData; before that, setSearchKey only stores the key.
	 */
	private boolean					isInit;

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		// The first load uses whatever key is set at this moment, which may still be null.
		launchRefreshOnly();
	}

	@Override
	protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
		super.onFragmentVisibleChanged(isVisibleToUser);
	}

	@Override
	protected void initData() {
		super.initData();
		isInit = true;
		mActivity = getActivity();
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		setSwipeRefreshEnable(false);
		// This 20 reaches getRequest as limit.
		setPageLimit(20);
		rvAdapter = new HotelSearchRvAdapter(mActivity);
		setAdapter(rvAdapter);
		setLoadMoreEnable(false);
		rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
			@Override
			public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable ISearchHotelItem bean) {
				// item type 4 is a recommended hotel entry
				if (null != bean && bean.getItemIType() == 4) {
					// Stored among recent hotel searches before it is returned under the
					// "hotelBean" extra.
					CommonMMKV.getInstance(getActivity()).saveLatelyHotelSearch((HotelSearchRecommend) bean);
					Intent intent = new Intent();
					intent.putExtra("hotelBean", (HotelSearchRecommend) bean);
					getActivity().setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected boolean invalidateContent(HotelSearch content) {
		// A null response returns false without calling the base class.
		if (null != content) {
			boolean canLoadMore = super.invalidateContent(content);
			// Switched off again after every result, so only the first page is ever shown.
			setLoadMoreEnable(false);
			return canLoadMore;
		}
		return false;
	}


	@Override
	protected List<?> getListInvalidateContent(HotelSearch content) {
		return (type==0 || type==1) ? content.getEntry() : null;
	}

	@Override
	protected ObjectRequest<HotelSearch> getRequest(int page, int limit) {
		String url = (type==0 || type==1)? HttpApi.URL_GET_HOT_HOTEL_AUTO_SEARCH : "";
		return QyerReqFactory.newGet( //
				url, HotelSearch.class, //
				SearchHttpUtil.getHotleAutoParams(key, limit,type, (type==0 || type==1)
						, (type==0 || type==1)?"qyerandroid-hotel-searchlist-suggestion":""), //
				SearchHttpUtil.getBaseHeader());
	}

	@Override
	public void setSearchKey(String key, boolean showLoading) {
		this.key = key;
		// Without showLoading, the new key is only used by the next request.
		if (showLoading && isInit) {
			if (rvAdapter != null && rvAdapter.getRealItemCount() > 0) {
				rvAdapter.clear();//清空原数据
			}
			launchRefreshOnly();//刷新
		}
	}
}
