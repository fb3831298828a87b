/*
 * Shows a paged list of cities under a region and opens a city's detail screen when an item is
 * tapped. One of three GET requests is chosen from intent flags set by the static launchers.
 * initData reads the region id and name and builds the adapter before initContentView attaches it.
 * It also sets paging to start at page 1 with 20 items per page, and getRequest uses those values
 * for the first page.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.dest.CityAreaAdapter;
import com.torbelio.android.jinnang.bean.dest.CityArea;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * 某地区下的城市列表
 */
public class CityListActivity extends QaHttpFrameXlvActivity<List<CityArea>> {

	private CityAreaAdapter	mAdapter;

	private String			mAreaId;
	private String			mAreaName;

	private ImageView		mIcMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		// When the intent extras are absent, these stay null.
		mAreaId = getIntent().getStringExtra("id");
		mAreaName = getIntent().getStringExtra("name");
		mAdapter = new CityAreaAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View v) {
				CityArea cityArea = mAdapter.getItem(position);
				// Skips the tap when the adapter returns no item for the position.
				if (cityArea != null) {
					CityDetailActivity.startActivity(CityListActivity.this, cityArea.getId());
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		// Plain string concatenation; if the name extra was missing, the title starts with "null".
		addTitleMiddleTextViewWithBack(mAreaName + getResources().getString(R.string.dest_city));
	}

	@Override
	protected void initContentView() {
		XListView listView = getListView();
		setSwipeRefreshEnable(false);
		setLoadMoreFooterView(ViewUtil.inflateSpaceViewBydp(16));
		// Pages are numbered from 1, not 0.
		setPageStartIndex(1);
		setPageLimit(20);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected Request<List<CityArea>> getRequest() {
		// The first page uses the same builder as later pages, with the configured start index and
		// limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<List<CityArea>> getXListViewRequest(int start, int limit) {
		// isFromCity is checked first, so it wins if both flags are set. Only this branch sends
		// the user token and the page limit. The province and country branches hit the same URL
		// with different parameter builders and pass only start.
		if (getIntent().getBooleanExtra("isFromCity", false)) {
			return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_LIST_BY_CITY_ID, CityArea.class,
					DestHtpUtil.getCityListByCityIdParams(mAreaId, QaApplication.getUserManager().getUserToken(), start, limit),
					DestHtpUtil.getBaseHeader());
		} else if (getIntent().getBooleanExtra("isProvince", false)) {
			return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_LIST_BY_COUNTRY_ID, CityArea.class,
					DestHtpUtil.getCityListByProvinceIdParams(mAreaId, start), DestHtpUtil.getBaseHeader());
		} else {
			return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_LIST_BY_COUNTRY_ID, CityArea.class,
					DestHtpUtil.getCityListByCountryIdParams(mAreaId, start), DestHtpUtil.getBaseHeader());
		}
	}

	public static void startActivity(Activity activity, String regionId, String regionName) {
		// Sets isFromCity to false and leaves isProvince unset, so the request falls through to
		// the country branch.
		startActivity(activity, regionId, regionName, false);
	}

	public static void startActivityByCityId(Activity activity, String regionId, String regionName) {
		// Sets isFromCity to true, which selects the city-id request.
		startActivity(activity, regionId, regionName, true);
	}

	/**
	 * Sets only isProvince; isFromCity defaults to false, so the second branch is taken.
	 */
	public static void startActivityByProvinceId(Activity activity, String areaId, String areaName) {
		Intent getIntent = new Intent(activity, CityListActivity.class);
		getIntent.putExtra("id", areaId);
		getIntent.putExtra("name", areaName);
		getIntent.putExtra("isProvince", true);
		activity.startActivity(getIntent);
	}

	private static void startActivity(Activity activity, String regionId, String regionName, boolean isFromCity) {
		Intent getIntent = new Intent(activity, CityListActivity.class);
		getIntent.putExtra("id", regionId);
		getIntent.putExtra("name", regionName);
		getIntent.putExtra("isFromCity", isFromCity);
		activity.startActivity(getIntent);
	}
}
