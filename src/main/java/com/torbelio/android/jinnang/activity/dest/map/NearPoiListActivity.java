/*
 * Shows the POIs near one given POI on a map and highlights whichever marker is tapped.
 * startActivity packs the POI, category, colours and icon type into the Intent, and initData reads
 * them back. initContentView then requests nearby POIs using the POI's id, category, coordinates
 * and the user token. A successful reply becomes one marker per nearby POI plus a marker for the
 * given POI, and the camera is fitted to them. reFreashMarker and resetMarker share markerList and
 * poiDetail so the given POI's marker keeps its own icon while the others switch between normal
 * and pressed.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.bean.dest.MapNearPoi;
import com.torbelio.android.jinnang.bean.dest.NearPoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 临近地图
 * 
 */
@SuppressWarnings("unused")
public class NearPoiListActivity extends QaMapActivity {

	private int						icon_normal		= R.drawable.ic_map_recommend;
	private int						icon_pressed	= R.drawable.ic_map_recommend_pressed;
	private int						icon_planto		= R.drawable.ic_map_planto;
	private int						icon_planto_pressed	= R.drawable.ic_map_planto_pressed;

	/**
	 * Icon for the given POI itself; initPoiIcon never replaces it.
	 */
	private int						icon_defult		= R.drawable.ic_map_recommend_pressed;

	/**
	 * Last successful reply entries; replaced on each successful request, including after reload.
	 */
	List<NearPoiDetail> poiData;
	PoiDetail			poiDetail;
	String				type;
	/**
	 * Set only by reload, so the first load skips the extra clearView before drawing.
	 */
	boolean				isReload		= false;

	public static final int	MAP_POI_TYPE_NORMAL				= 0;
	public static final int	MAP_POI_TYPE_ACTIVITY			= 1;
	public static final int	MAP_POI_TYPE_FOOD				= 2;
	public static final int	MAP_POI_TYPE_HOTLE				= 3;
	public static final int	MAP_POI_TYPE_SCENIC				= 4;
	public static final int	MAP_POI_TYPE_SHOPPING			= 5;
	public static final int	MAP_POI_TYPE_SHOPPING_ACTIVTY	= 6;
	
	@Override
	protected void initData() {
		title = getIntent().getStringExtra("title");
		// Required: getNetData and the marker methods dereference poiDetail, and startActivity
		// always puts it under "data".
		poiDetail = (PoiDetail) getIntent().getSerializableExtra("data");
		// Colours default to 0 when the caller did not supply them.
		title_color = getIntent().getIntExtra("title_color", 0);
		statusbar_color = getIntent().getIntExtra("statusbar_color", 0);
		type = getIntent().getStringExtra("cateId");
		int iconType = getIntent().getIntExtra("iconType",0);
		// Must run before any markers are drawn, since showMap and resetMarker read the icon
		// fields.
		initPoiIcon(iconType);
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		getNetData();
		// The info panel starts empty and is filled by reFreashMarker when a marker is tapped.
		addInforContentView(null, 0, 0);
	}

	@Override
	public void reload() {
		super.reload();
		isReload = true;
		getNetData();
	}

	private void getNetData() {
		showLoadingView();
		// Appending "" turns the id into the string form the request builder takes.
		String poiId = poiDetail.getId() + "";
		String poitype = type;
		String lat = poiDetail.getLat();
		String lng = poiDetail.getLng();
		String userToken = ((QaApplication)getApplication()).getUserManager().getUserToken();
		executeHttpTask(1, MapHttpUtil.getNearPoiMap(poiId, poitype, lat, lng, userToken),
				new QyerJsonListener<MapNearPoi>(MapNearPoi.class) {

					@Override
					public void onTaskResult(MapNearPoi result) {
						removeLoadingView();
						// An empty entry list shows the empty view and draws no markers at all.
						if (CollectionUtil.isEmpty(result.getEntry())) {
							showEmptyView();
						} else {
							if (isReload) {
								clearView();
							}
							// The entries are stored before showMap, which reads poiData.
							poiData = result.getEntry();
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
	 * 初始化 poi 图标
	 *
	 * @param iconType
	 *            图标类型，仅 1~6 时生效
	 */
	private void initPoiIcon(int iconType) {
		LogMgr.i("type:"+iconType);
		// Outside 1..6 the default recommend and planto drawables stay in place, e.g. iconType 0
		// from a caller that passed nothing.
		if(iconType<=0 || iconType>6)
			return;
		MapUtil map = new MapUtil();
		map.init(iconType);
		// Index 2 supplies the normal pair and index 0 the planto pair.
		icon_normal = map.getMarkerIcon(2);
		icon_pressed = map.getPressedIcon(2);
		icon_planto = map.getMarkerIcon(0);
		icon_planto_pressed = map.getPressedIcon(0);
	}

	private void showMap() {

		poiList = new ArrayList<PoiDetail>();
		// Entries without a detail are skipped; if every entry lacks one, the early return below
		// leaves the map without even the given POI's marker.
		for (NearPoiDetail tmpDetail : poiData) {
			if(tmpDetail.getpoidetail() != null){
				poiList.add(tmpDetail.getpoidetail());
			}
		}
		
		if (CollectionUtil.isEmpty(poiList)) {
			return;
		}

		for (PoiDetail tmp : poiList) {
			addMarker(addPoi(tmp, icon_normal, 1));
		}
		// The given POI is added last with its fixed icon, after all nearby markers.
		addMarker(addPoi(poiDetail, icon_defult, 1));
		showFirstPoi();
		showLocationBtn();
	}

	@Override
	protected void showFirstPoi() {
		
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (PoiDetail tmp : poiList) {
			// The bounds cover only the nearby POIs; coordinates arrive as strings and are parsed,
			// so a non-numeric lat or lng throws here.
			builder.include(new LatLng(Double.parseDouble(tmp.getLat()), Double.parseDouble(tmp.getLng())));
		}
		// Fits the nearby bounds with 10 padding, then re-centres on the given POI.
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
		movieCamera(new LatLng(Double.parseDouble(poiDetail.getLat()), Double.parseDouble(poiDetail.getLng())), false);
		
	}

	@Override
	public void reFreashMarker(Marker marker) {
		try {
			// Restores every nearby marker first so only one marker looks pressed at a time.
			resetMarker();
			// Markers are matched to the given POI by id; only a nearby POI gets the pressed icon,
			// while the given POI only refreshes the info panel.
			if (((PoiDetail) marker.getObject()).getId() != poiDetail.getId()) {
				PoiDetail poiPodetail = (PoiDetail) marker.getObject();

				marker.setIcon(BitmapDescriptorFactory.fromResource(icon_pressed));
				aMap.invalidate();
				updateInforView(poiPodetail.getPhoto(), poiPodetail.getChinesename(), poiPodetail.getEnglishname(),
						poiPodetail.getBeentocounts() + "人去过", poiPodetail.getGrade(), true);
			} else {
				updateInforView(poiDetail.getPhoto(), poiDetail.getChinesename(), poiDetail.getEnglishname(),
						poiDetail.getBeentocounts() + "人去过", poiDetail.getGrade(), true);
			}
		} catch (Exception e) {
		}
	}

	protected void resetMarker() {
		for (Marker marker : markerList) {
			PoiDetail poiPodetail = (PoiDetail) marker.getObject();
			// Any marker sharing the given POI's id is skipped, so the given POI keeps
			// icon_defult.
			if (poiPodetail.getId() != poiDetail.getId()) {
				marker.setIcon(BitmapDescriptorFactory.fromResource(icon_normal));
			}
		}
	}

	public static void startActivity(Activity act, PoiDetail poi, String cityCNName, String cateId, int title_color,
			int statusbar_color,int iconType) {
		Intent intent = new Intent(act, NearPoiListActivity.class);
		intent.putExtra("data", poi);
		intent.putExtra("title_color", title_color);
		intent.putExtra("statusbar_color", statusbar_color);
		intent.putExtra("iconType", iconType);
		intent.putExtra("cateId", cateId);
		// filterNull is applied to the city name before it becomes the screen title.
		intent.putExtra("title", TextUtil.filterNull(cityCNName));
		act.startActivity(intent);
	}
}
