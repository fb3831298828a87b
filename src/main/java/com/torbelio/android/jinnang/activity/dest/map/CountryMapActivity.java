/*
 * Shows a country's points on an AMap 2D map through QaMapActivity's hooks; tapping a point's
 * panel opens a city detail screen. initData reads the country ID and names from the Intent built
 * by startActivity, and initContentView requests the points. The callback stores them in poiData,
 * adds one marker per shown point and moves the camera. Markers carry their PoiMapDetail as the
 * marker object: reFreashMarker and resetMarker swap its stored icons, and onInforViewClick opens
 * CityDetailActivity with its ID.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

public class CountryMapActivity extends QaMapActivity {

	String CountryId;
	List<PoiMapDetail> poiData;

	private int icon_normal = R.drawable.ic_map_recommend;// 普通图标
	private int icon_pressed = R.drawable.ic_map_recommend_pressed;// 点击图标
	private int icon_planto = R.drawable.ic_map_planto;// 普通图标
	private int icon_planto_pressed = R.drawable.ic_map_planto_pressed;// 点击图标

	private int icon_sub_normal = R.drawable.ic_map_poi;// 普通图标
	private int icon_sub_pressed = R.drawable.ic_map_poi_pressed;// 点击图标

	/**
	 * Set by reload and never cleared; once true, every later result runs clearView before drawing
	 * as well as after.
	 */
	boolean isReload = false;

	@Override
	protected void initData() {
		subtitle = getIntent().getStringExtra("ENname");
		title = getIntent().getStringExtra("CNname");
		CountryId = getIntent().getStringExtra("data");
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		getNetData();
		addInforContentView(null, 0, 0);
	}

	@Override
	public void reload() {
		super.reload();
		isReload = true;
		getNetData();
	}

	/**
	 * 获取地图界面中需要的POI点数据
	 */
	private void getNetData() {

		showLoadingView();
		// Unlike the city map, no type list is sent, only the country ID and the user token.
		executeHttpTask(1, MapHttpUtil.getCountryMap(CountryId, QaApplication.getUserManager().getUserToken()), new QyerJsonListener<List<PoiMapDetail>>
				(PoiMapDetail.class) {

			@Override
			public void onTaskResult(List<PoiMapDetail> result) {
				removeLoadingView();
				if (CollectionUtil.isEmpty(result)) {
					showEmptyView();
				} else {
					if (isReload) {
						clearView();
					}
					poiData = result;
					showMap();
					clearView();
				}
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				removeLoadingView();
				showErroView();
			}
		});
	}

	/**
	 * 把Poi数据添加到地图中
	 */
	private void showMap() {
		// Planned and recommended points sit with their icon's bottom centre on the coordinate;
		// plain points are centred on it.
		float anchorY = 0;// 锚点Y坐标
		for (PoiMapDetail item : poiData) {
			if (item.isShow()) {

				if(item.isPlanto()){
					item.setIcon(icon_planto);
					item.setIcon_pressed(icon_planto_pressed);
					anchorY = 1.0f;

				}else{
					item.setIcon(item.isReCommend() ? icon_normal : icon_sub_normal);
					item.setIcon_pressed(item.isReCommend() ? icon_pressed : icon_sub_pressed);
					anchorY = item.isReCommend() ? 1.0f : 0.5f;
				}

				Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(item.getIcon())).anchor(0.5f, anchorY));
				marker.setObject(item);
				marker.setPosition(new LatLng(item.getmLatitude(), item.getmLongitude()));
				addMarker(marker);
			}
		}
		// Instead of fitting bounds, the camera centres on the first added marker at zoom 7, so
		// points far from it can lie outside the first view.
		if (!CollectionUtil.isEmpty(markerList)) {
			// 移动视图到第一个点
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerList.get(0).getPosition(), 7));
			showLocationBtn();
		}
	}

	@Override
	public void reFreashMarker(Marker marker) {
		PoiMapDetail poi = null;
		try {
			// Resetting first means only the tapped marker shows its pressed icon.
			resetMarker();
			poi = (PoiMapDetail) marker.getObject();
			marker.setIcon(BitmapDescriptorFactory.fromResource(poi.getIcon_pressed()));
			aMap.invalidate();
		} catch (Exception e) {
			// A marker without a PoiMapDetail object, or any other failure, skips the info panel
			// update.
			return;
		}
		// Passes grade -1 and false where the city map passes the POI grade and true.
		updateInforView(poi.getPhoto(), poi.getCnname(), poi.getEnname(), poi.getBeenstr(), -1, false);
	}

	@Override
	public void onInforViewClick() {
		try {
			// Exceptions, including a null showMarker, are swallowed, so the click then does
			// nothing.
			CityDetailActivity.startActivity(this, ((PoiMapDetail) showMarker.getObject()).getId());
		} catch (Exception e) {
		}
	}

	/*
	 * 恢复所有的marker图标
	 */
	protected void resetMarker() {
		for (Marker qaMarker : markerList) {
			PoiMapDetail poi = (PoiMapDetail) qaMarker.getObject();
			qaMarker.setIcon(BitmapDescriptorFactory.fromResource(poi.getIcon()));
		}
	}

	/**
	 * Extra keys match initData; names pass through TextUtil.filterNull, the ID does not.
	 */
	public static void startActivity(Activity activity, String countryId, String countryName, String enName) {
		Intent intent = new Intent(activity, CountryMapActivity.class);
		intent.putExtra("data", countryId);
		intent.putExtra("CNname", TextUtil.filterNull(countryName));
		intent.putExtra("ENname", TextUtil.filterNull(enName));
		activity.startActivity(intent);
	}
}
