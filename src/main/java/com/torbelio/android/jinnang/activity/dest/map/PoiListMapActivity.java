/*
 * Shows all POIs of one city and category on a map, with icons that reflect whether each POI is
 * planned, recommended or secondary. startActivity passes the city id, category and display
 * settings, and initData reads them and picks the icon set. getNetData fetches the city's POI
 * list; showMap stores each shown POI's normal and pressed icons on the POI itself and adds a
 * marker for it. showFirstPoi then frames the view. Tapping restores every marker to its stored
 * icon before pressing the tapped one, and tapping the info panel opens that POI's detail screen.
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
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

public class PoiListMapActivity extends QaMapActivity {

	List<PoiMapDetail>	poiData;
	String				type;

	private int			icon_normal		= R.drawable.ic_map_recommend;
	private int			icon_pressed	= R.drawable.ic_map_recommend_pressed;
	private int			icon_planto		= R.drawable.ic_map_planto;
	private int			icon_planto_pressed	= R.drawable.ic_map_planto_pressed;
	/**
	 * Secondary, non-recommended POIs use this smaller icon pair.
	 */
	private int			icon_sub_normal	= R.drawable.ic_map_poi;
	private int			icon_sub_pressed	= R.drawable.ic_map_poi_pressed;

	/**
	 * Set by reload so a repeat load clears the view before redrawing.
	 */
	boolean				isReload		= false;
	String				CityId;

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
		// The city id travels under the "data" key, as startActivity puts it.
		CityId = getIntent().getStringExtra("data");
		title_color = getIntent().getIntExtra("title_color", 0);
		statusbar_color = getIntent().getIntExtra("statusbar_color", 0);
		type = getIntent().getStringExtra("cateId");
		int iconType = getIntent().getIntExtra("iconType",0);
		// Runs before any download so showMap sees the final icon choices.
		initPoiIcon(iconType);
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

	private void getNetData() {
		showLoadingView();
		String cityId = CityId;
		String poitype = type;
		String userToken = ((QaApplication)getApplication()).getUserManager().getUserToken();
		executeHttpTask(1, MapHttpUtil.getCityMap(cityId, poitype,userToken),
				new QyerJsonListener<List<PoiMapDetail>>(PoiMapDetail.class) {

					@Override
					public void onTaskResult(List<PoiMapDetail> result) {
						removeLoadingView();
						// An empty list shows the empty view instead of the map.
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
	 * 初始化 poi 图标
	 * 
	 * @param iconType
	 *            图标类型，仅 1~6 时生效
	 */
	private void initPoiIcon(int iconType) {
		LogMgr.i("type:"+iconType);
		// Only 1..6 replace the defaults; other values keep the recommend, planto and poi
		// drawables.
		if(iconType<=0 || iconType>6)
			return;
		MapUtil map = new MapUtil();
		map.init(iconType);
		icon_normal = map.getMarkerIcon(2);
		icon_pressed = map.getPressedIcon(2);
		icon_planto = map.getMarkerIcon(0);
		icon_planto_pressed = map.getPressedIcon(0);
		
		// Index 3 supplies the secondary pair, in addition to the indices 2 and 0 used for
		// recommended and planned POIs.
		icon_sub_normal = map.getMarkerIcon(3);
		icon_sub_pressed = map.getPressedIcon(3);
	}

	private void showMap() {
		for (PoiMapDetail tmp : poiData) {
			// POIs with isShow false get no marker and keep no icons.
			if (tmp.isShow()) {
				// Anchor y 1 puts the icon's bottom edge on the coordinate; secondary POIs use 0.5
				// so their icon is centred on it.
				float icon_y = 1;
				// Planned wins over recommended: a planned POI gets the planto pair with anchor 1
				// whether or not it is recommended.
				if (tmp.isPlanto()) {
					tmp.setIcon(icon_planto);
					tmp.setIcon_pressed(icon_planto_pressed);
				} else {
					// For example, a recommended POI gets icon_normal and icon_pressed with anchor
					// (0.5, 1), and a secondary one gets icon_sub_normal and icon_sub_pressed with
					// anchor (0.5, 0.5).
					tmp.setIcon(tmp.isReCommend()?icon_normal:icon_sub_normal);
					tmp.setIcon_pressed(tmp.isReCommend()?icon_pressed:icon_sub_pressed);
					 icon_y = tmp.isReCommend()?1:0.5f;
				}
				Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(tmp.getIcon()))
						.anchor(0.5f, icon_y));
				// The POI object travels with the marker so tap handling can read its icons, text
				// and id.
				marker.setObject(tmp);
				marker.setPosition(new LatLng(tmp.getmLatitude(), tmp.getmLongitude()));
				addMarker(marker);
			}
		}
		// If no POI was shown, the camera stays where it is and the location button is not shown.
		if (CollectionUtil.isEmpty(markerList)) {
			return;
		}
		showFirstPoi();
		showLocationBtn();
	}

	@Override
	protected void showFirstPoi() {
		// The size check counts every downloaded POI, shown or not; a single POI is centred at
		// zoom 17.
		if (poiData.size() == 1) {
			PoiMapDetail tmp = poiData.get(0);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tmp.getmLatitude(), tmp.getmLongitude()), 17));
		} else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			boolean included = false;
			for (PoiMapDetail tmp : poiData) {
				// Only planned and recommended POIs shape the bounds; secondary POIs may fall
				// outside the view. If none qualify, all shown markers shape the bounds.
				if(tmp.isPlanto() || tmp.isReCommend()){
					builder.include(new LatLng(tmp.getmLatitude(), tmp.getmLongitude()));
					included = true;
				}
			}
			if (!included) {
				for (Marker m : markerList) {
					builder.include(m.getPosition());
				}
			}
			// Fits the bounds with 10 padding, then zooms in one step, which can push outlying
			// POIs off screen.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
			aMap.moveCamera(CameraUpdateFactory.zoomIn());
		}
	}

	@Override
	public void reFreashMarker(Marker marker) {
		// The base handling runs before this class resets the icons.
		super.reFreashMarker(marker);
		PoiMapDetail tmp;
		try {
			// Restoring each marker's stored icon first leaves only the tapped marker pressed.
			resetMarker();
			tmp = (PoiMapDetail) marker.getObject();
			marker.setIcon(BitmapDescriptorFactory.fromResource(tmp.getIcon_pressed()));
			aMap.invalidate();
		} catch (Exception e) {
			// If anything above fails, the info panel is not updated.
			return;
		}
		
		// The grade is passed in integer form.
		updateInforView(tmp.getPhoto(), tmp.getCnname(), tmp.getEnname(), tmp.getBeenstr(), tmp.getIntGrade(), true);
	}

	@Override
	public void onInforViewClick() {
		try {
			// Opens the detail screen for the POI behind the marker last shown in the info panel;
			// exceptions are ignored.
			PoiDetailActivity.startActivity(this, ((PoiMapDetail) showMarker.getObject()).getId());
		} catch (Exception e) {
		}
	}

	protected void resetMarker() {
		for (Marker marker : markerList) {
			PoiMapDetail tmp = (PoiMapDetail) marker.getObject();
			// Each marker gets back its own stored icon, so planned, recommended and secondary
			// markers keep their own looks.
			marker.setIcon(BitmapDescriptorFactory.fromResource(tmp.getIcon()));
		}
	}



	public static void startActivity(Activity act, String Cityid, String cityCNName, String cateId, int title_color,
			int statusbar_color,int iconType) {
		Intent intent = new Intent(act, PoiListMapActivity.class);
		intent.putExtra("data", Cityid);
		intent.putExtra("title_color", title_color);
		intent.putExtra("statusbar_color", statusbar_color);
		intent.putExtra("iconType",iconType);
		intent.putExtra("cateId", cateId);
		intent.putExtra("title", TextUtil.filterNull(cityCNName));
		act.startActivity(intent);
	}
}
