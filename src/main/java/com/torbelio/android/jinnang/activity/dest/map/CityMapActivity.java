/*
 * Shows a city's points of interest on an AMap 2D map through QaMapActivity's hooks. initData
 * reads the city ID and names from the Intent that startActivity builds, and initContentView
 * starts the HTTP request. Its callback stores the list in poiData, adds one marker per shown POI
 * and frames the camera. Each marker carries its PoiMapDetail as the marker object, which
 * reFreashMarker, resetMarker and onInforViewClick read back to swap icons, fill the info panel
 * and open the POI detail screen.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

public class CityMapActivity extends QaMapActivity {

	String CityId;
	String type;
	List<PoiMapDetail> poiData;

	private int icon_normal = R.drawable.ic_map_recommend;// 普通图标
	private int icon_pressed = R.drawable.ic_map_recommend_pressed;// 点击图标
	private int icon_planto = R.drawable.ic_map_planto;// 普通图标
	private int icon_planto_pressed = R.drawable.ic_map_planto_pressed;// 点击图标

	private int icon_sub_normal = R.drawable.ic_map_poi;// 普通图标
	private int icon_sub_pressed = R.drawable.ic_map_poi_pressed;// 点击图标

	/**
	 * Set by reload and never cleared, so every later result also runs clearView before drawing.
	 */
	boolean isReload = false;

	@Override
	protected void initData() {
		subtitle = getIntent().getStringExtra("ENname");
		title = getIntent().getStringExtra("CNname");
		CityId = getIntent().getStringExtra("data");
		// Fixed comma-separated type list passed unchanged to getCityMap on every request.
		type = "32,78,147,148";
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
		// Request ID 1. A null or empty list shows the empty view and a failure shows the error
		// view; the loading view is removed on both paths.
		executeHttpTask(1, MapHttpUtil.getCityMap(CityId, type, QaApplication.getUserManager().getUserToken()), new QyerJsonListener<List<PoiMapDetail>>(PoiMapDetail.class) {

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
		// Planned and recommended POIs anchor at the icon's bottom centre (0.5, 1.0), so the pin
		// tip sits on the coordinate; other POIs anchor at the icon centre (0.5, 0.5).
		float anchorY = 0;// 锚点Y坐标
		for (PoiMapDetail item : poiData) {
			// POIs with isShow false get no marker and no icons, but showFirstPoi still includes
			// them.
			if (item.isShow()) {

				if(item.isPlanto()){
					item.setIcon(icon_planto);
					item.setIcon_pressed(icon_planto_pressed);
					anchorY = 1.0f;

				}else{
					item.setIcon(item.isReCommend() ? icon_normal : icon_sub_normal);
					item.setIcon_pressed(item.isReCommend() ? icon_pressed : icon_sub_pressed);// 设置 选中图标
					anchorY = item.isReCommend() ? 1.0f : 0.5f;
				}


				Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(item.getIcon())).anchor(0.5f, anchorY));
				marker.setObject(item);
				marker.setPosition(new LatLng(item.getmLatitude(), item.getmLongitude()));
				addMarker(marker);
			}
		}
		if (!CollectionUtil.isEmpty(markerList)) {
			showFirstPoi();// 移动视图到地图中心
			showLocationBtn();
		}
	}

	@Override
	protected void showFirstPoi() {
		// A single POI has no area to bound, so the camera centres on it at zoom level 17.
		if (poiData.size() == 1) {
			PoiMapDetail poi = poiData.get(0);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poi.getmLatitude(), poi.getmLongitude()), 17));
		} else {
			// 以计划去和推荐的poi点作为显示范围
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			// Example: POI A (planned) with B and C (neither) gives bounds around A alone; with no
			// planned or recommended POI, A, B and C all go in through the fallback below.
			boolean included = false;
			for (PoiMapDetail poi : poiData) {
				// Only planned or recommended POIs shape the bounds; if none qualify, all POIs
				// are used instead.
				if(poi.isPlanto() || poi.isReCommend()){
					b.include(new LatLng(poi.getmLatitude(),poi.getmLongitude()));
					included = true;
				}
			}
			if (!included) {
				for (PoiMapDetail poi : poiData) {
					b.include(new LatLng(poi.getmLatitude(),poi.getmLongitude()));
				}
			}
			// Fits the bounds with 10 pixels of padding, then zooms in one more level.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 10));
			aMap.moveCamera(CameraUpdateFactory.zoomIn());
		}
	}

	@Override
	public void reFreashMarker(Marker marker) {
		PoiMapDetail poi = null;
		try {
			// Restores every marker's normal icon first, so only the tapped one shows its pressed
			// icon.
			resetMarker();
			poi = (PoiMapDetail) marker.getObject();
			marker.setIcon(BitmapDescriptorFactory.fromResource(poi.getIcon_pressed()));
			aMap.invalidate();
		} catch (Exception e) {
			// Any failure, such as a marker without a PoiMapDetail object, returns before the info
			// panel is updated.
			return;
		}
		// The city map passes the POI's integer grade and true, where the country map passes -1
		// and false.
		updateInforView(poi.getPhoto(), poi.getCnname(), poi.getEnname(), poi.getBeenstr(), poi.getIntGrade(), true);
	}


	@Override
	public void onInforViewClick() {
		try {
			// Opens the POI shown in the info panel; any exception, such as a null showMarker, is
			// swallowed and nothing opens.
			PoiDetailActivity.startActivity(this, ((PoiMapDetail)showMarker.getObject()).getId());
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
	 * Extra keys must match those read in initData; both names pass through TextUtil.filterNull,
	 * the ID does not.
	 */
	public static void startActivity(Activity act,String Cityid, String cityCNName, String cityENName) {
		Intent intent = new Intent(act, CityMapActivity.class);
		intent.putExtra("data", Cityid);
		intent.putExtra("CNname", TextUtil.filterNull(cityCNName));
		intent.putExtra("ENname", TextUtil.filterNull(cityENName));
		act.startActivity(intent);
	}
}
