/*
 * Shows a city's business areas as a list and hands the chosen area's id and name back to the
 * caller as an activity result. A caller launches it through startActivityForResult with a city
 * name and id. onCreate sets up the list and starts the first load, and getRequest fetches the
 * areas for that city id. The first element of the response is a summary shown in
 * CityAreaHeaderWidget, and the remaining elements fill the rows. Clicks on the header and on the
 * rows both end in onItemClick, which either returns the area or opens its large map in a photo
 * viewer.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.adapter.hotel.CityAreaListAdapter;
import com.torbelio.android.jinnang.bean.hotel.CityArea;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市商圈列表
 */
@Deprecated
public class CityAreaActivity extends QaHttpFrameLvActivity<List<CityArea>> implements ExBaseWidget.OnWidgetViewClickListener {

	/**
	 * The first two keys are read from the launching intent; the last two are the keys of the
	 * result intent.
	 */
	public static final String	EXTRAS_CITY_NAME		= "cityname";
	public static final String	EXTRAS_CITY_ID			= "cityid";
	public static final String	EXTRAS_CITY_AREA_NAME	= "areaname";
	public static final String	EXTRAS_CITY_AREA_ID		= "areaid";

	/**
	 * mAllArea holds the summary element taken from the response and is used for header clicks;
	 * mData holds the remaining elements and is indexed by row position.
	 */
	private CityAreaHeaderWidget		mHeaderWidget;
	private CityArea					mAllArea;
	private List<CityArea>				mData;

	/**
	 * The caller gets the picked area in onActivityResult under the same requestCode, with
	 * RESULT_OK and the two area extras.
	 */
	public static void startActivityForResult(Activity activity, String cityName, String cityId, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, CityAreaActivity.class);
		intent.putExtra(EXTRAS_CITY_NAME, cityName);
		intent.putExtra(EXTRAS_CITY_ID, cityId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initTitleView() {
		String cityName = getIntent().getStringExtra(EXTRAS_CITY_NAME);
		// The city name is joined with the string resource by plain concatenation, so a missing
		// extra shows as the text "null".
		addTitleMiddleTextViewWithBack(cityName + getString(R.string.hotel_title_main));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initContentView() {
		// The header is added before setAdapter because some Android versions refuse headers added
		// to a ListView after its adapter is set.
		mHeaderWidget = new CityAreaHeaderWidget(this);
		mHeaderWidget.setOnWidgetViewClickListener(this);
		getListView().addHeaderView(mHeaderWidget.getContentView());

		getListView().setAdapter(new CityAreaListAdapter());
		getListView().setDividerHeight(DensityUtil.dip2px(16.0F));

		getExAdapter().setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View convertView) {
				// position is used as an index into mData, the list with the summary already
				// removed, so row 0 is the first real area.
				onItemClick(convertView, mData.get(position));
			}

		});
	}

	@Override
	protected Request<List<CityArea>> getRequest() {
		String cityId = getIntent().getStringExtra(EXTRAS_CITY_ID);
		// The city id from the intent becomes the query parameters, and CityArea.class is passed
		// as the element type of the parsed list.
		return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_AREA_LIST, CityArea.class, HotelHtpUtil.getCityAreaParams(cityId));
	}

	@Override
	protected boolean invalidateContent(List<CityArea> data) {
		// The header is filled from element 0 before super runs, because super reaches
		// getListOnInvalidateContent, which removes that element; an empty list leaves the header
		// as it is and is left to that size check.
		if (CollectionUtil.size(data) > 0) {
			mHeaderWidget.invalidate(data.get(0));
		}
		return super.invalidateContent(data);
	}

	@Override
	protected List<?> getListOnInvalidateContent(List<CityArea> data) {
		// A null or empty response returns null and leaves mAllArea and mData as they were.
		if (CollectionUtil.size(data) < 1) {
			return null;
		}
		// remove changes the response list itself, so mData and the returned list are one object
		// without the summary; for example, 5 elements give a header from index 0 and 4 rows.
		mAllArea = data.remove(0);
		mData = data;
		return data;
	}

	/**
	 * Puts the area's id and name into the result with RESULT_OK and finishes at once, so the
	 * caller receives the pick straight away.
	 */
	private void setResult(CityArea item) {
		Intent intent = new Intent();
		intent.putExtra(EXTRAS_CITY_AREA_ID, item.getId());
		intent.putExtra(EXTRAS_CITY_AREA_NAME, item.getName());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Header clicks carry the summary element, so choosing the header's hotel count returns
		// mAllArea's id and name.
		onItemClick(v, mAllArea);
	}

	private void onItemClick(View v, CityArea item) {
		// item is null when the header is clicked before any data has loaded, because mAllArea is
		// still unset.
		if (item == null) {
			return;
		}

		// The two id checks are independent: the hotel count view returns the area, the map view
		// opens the photo viewer, and any other id does nothing.
		if (v.getId() == R.id.tv_hotel_nums) {
			onUmengEvent("Hotel(regionhotel)");
			setResult(item);
		}

		if (v.getId() == R.id.aiv_map) {
			// The large map goes in as a one-element list, so the viewer shows a single image.
			ArrayList<String> mapList = new ArrayList<String>();
			mapList.add(item.getBig_map());
			QaListPhotoViewActivity.startListPhotoViewActivity(this, mapList, false);
		}
	}

}
