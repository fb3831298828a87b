/*
 * Drives the camera of an osmdroid MapView. The constructor sets the tile source, a minimum zoom
 * of 3, DPI tile scaling and multi-touch, and the move methods recenter with or without animation.
 * The fitting methods gather latitudes and longitudes from overlays, POI details or recommended
 * points into fresh lists and pass them to setMoveCameraAndZoom. That method centers on the
 * bounding box and picks the highest zoom at which the box fits the view. The last center it sets
 * is kept in mapCenter and returned, including when there is no point to fit.
 */
package com.torbelio.android.jinnang.bean.map;

import android.graphics.Point;

import com.torbelio.android.lib.map.GoogleTileSource;
import com.torbelio.android.lib.map.QyerLocationOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;

/**
 * 地图控制类
 */
public class MapControl {

	MapView	mapView;
	/**
	 * Updated only by setMoveCameraAndZoom; it stays null until that method's first call with
	 * points, and an empty call returns whatever it holds.
	 */
	GeoPoint mapCenter;

	public MapControl(MapView mapView) {
		this.mapView = mapView;
		mapView.setTileSource(GoogleTileSource.getDefultGoogleTileSource());// 底图采用google地图
		mapView.setMinZoomLevel(3);
		mapView.setTilesScaledToDpi(true);

		mapView.setMultiTouchControls(true);// 支持多触
	}

	/**
	 * 移动镜头到定位点并缩放
	 */
	public void moveCameraByPointAndZoom(IGeoPoint point, int zoom) {
		moveCameraToPosition(point, false);
		mapView.getController().setZoom(zoom);
	}


	/**
	 * 移动镜头到定位点
	 *
	 * @param point       位置
	 * @param isAnimation 是否需要使用动画
	 */
	public void moveCameraToPosition(IGeoPoint point, boolean isAnimation) {
		if (isAnimation) {
			mapView.getController().animateTo(point);
		} else {
			mapView.getController().setCenter(point);
		}
	}

	/**
	 * 移动镜头到经纬度并缩放
	 */
	public void moveCameraToPositionAndZoom(double lat, double lng, int zoom) {
		moveCameraToPosition(new GeoPoint(lat, lng), false);
		mapView.getController().setZoom(zoom);
	}

	/**
	 * 移动镜头到定位点
	 *
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public void moveCameraToPosition(double lat, double lng) {
		GeoPoint geoPoint = new GeoPoint(lat, lng);
		moveCameraToPosition(geoPoint, false);
	}

	public void animateToPosition(double lat, double lng) {
		GeoPoint geoPoint = new GeoPoint(lat, lng);
		moveCameraToPosition(geoPoint, true);
	}

	/**
	 * 移动镜头到定位点
	 *
	 * @param overlay        {@link QyerLocationOverlay} 单个图标类
	 * @param isAnimattation 是否需要使用动画
	 */
	public void moveCameraToPosition(QyerLocationOverlay overlay, boolean isAnimattation) {
		moveCameraToPosition(overlay.getLocation(), isAnimattation);
	}

	/**
	 * 让所有的标记都显示在屏幕中
	 */
	public GeoPoint setMoveCameraAndZoomByOverlay(List<QaMapOverlayItem> list) {
		ArrayList<Double> llat = new ArrayList<Double>();
		ArrayList<Double> llon = new ArrayList<Double>();
		for (QaMapOverlayItem oi : list) {
			llat.add(oi.getPoint().getLatitude());
			llon.add(oi.getPoint().getLongitude());
		}
		return setMoveCameraAndZoom(llat, llon);
	}

	/**
	 * 让列表前maxCount+1个标记都显示在屏幕中
	 */
	public GeoPoint setMoveCameraAndZoomByOverlay(List<QaMapOverlayItem> list, int maxCount) {
		ArrayList<Double> llat = new ArrayList<Double>();
		ArrayList<Double> llon = new ArrayList<Double>();
		int index = 0;
		for (QaMapOverlayItem oi : list) {
			llat.add(oi.getPoint().getLatitude());
			llon.add(oi.getPoint().getLongitude());
			// The check runs after adding, so maxCount + 1 points are taken: maxCount 2 adds
			// indices 0, 1 and 2, while 0 or any negative value adds just the first.
			if (index >= maxCount) {
				break;
			}
			index++;
		}
		return setMoveCameraAndZoom(llat, llon);
	}

	/**
	 * 让所有的标记都显示在屏幕中
	 */
	public GeoPoint setMoveCameraAndZoomByPoi(List<MapPoiDetail> list) {
		ArrayList<Double> llat = new ArrayList<Double>();
		ArrayList<Double> llon = new ArrayList<Double>();
		for (MapPoiDetail detail : list) {
			llat.add(detail.getLatitude());
			llon.add(detail.getLongitude());
		}
		return setMoveCameraAndZoom(llat, llon);
	}

	/**
	 * 只显示推荐poi
	 */
	public GeoPoint setShoeRecommendMapPoi(List<MapDetail> recommendList) {
		ArrayList<Double> llat = new ArrayList<Double>();
		ArrayList<Double> llon = new ArrayList<Double>();
		for (MapDetail poi : recommendList) {
			if (poi.isIs_recommend()) {
				// Coordinates arrive as strings, and Double.parseDouble throws
				// NumberFormatException on non-numeric text.
				llat.add(Double.parseDouble(poi.getLat()));
				llon.add(Double.parseDouble(poi.getLng()));
			}
		}
		return setMoveCameraAndZoom(llat, llon);
	}

	/**
	 * 移动地图到经纬度集合的中间点,并且设置最合适的缩放级别,以将所有的点添加进去
	 *
	 * @param llat 纬度集合
	 * @param llon 经度集合
	 */
	public GeoPoint setMoveCameraAndZoom(List<Double> llat, List<Double> llon) {
		// Sorts largest first, so index 0 is the maximum and the last index is the minimum. Both
		// lists are sorted in place; with no point the camera stays as it is.
		if (llat.isEmpty() || llon.isEmpty()) return mapCenter;
		Collections.sort(llat, new MapComparator());
		Collections.sort(llon, new MapComparator());

		double mlatmax = llat.get(0);// 纬度最大值
		double mlatmin = llat.get(llat.size() - 1);// 纬度最小值
		double mlonmax = llon.get(0);// 经度最大值
		double mlonmin = llon.get(llon.size() - 1);// 经度最小值

		double[] center = {(mlatmax + mlatmin) / 2, (mlonmax + mlonmin) / 2};// 中心点

		int mMapWidth = mapView.getMeasuredWidth();
		int mMapHeight = mapView.getMeasuredHeight();
		// Integer half of the width minus a 10% margin: a 1000 x 800 px view gives xOffset 400 and
		// yOffset 360, so the box may span 80% of the width and 90% of the height.
		float xOffset = mMapWidth / 2 - 0.1f * mMapWidth;
		float yOffset = mMapHeight / 2 - 0.05f * mMapHeight;
		int suZoom = 0;// 没有合适的级别时按最小缩放处理

		// Scans from 18 downward, so the first zoom at which both corners lie within the offsets
		// of the center pixel is the closest fit. Before layout the measured size is 0, so both
		// offsets are 0, no zoom passes the strict < test, and suZoom stays 0.
		for (int zoom = 18; zoom >= 1; zoom--) {
			Point m = TileSystem.LatLongToPixelXY(center[0], center[1], zoom, null);
			Point ledtop = TileSystem.LatLongToPixelXY(mlatmin, mlonmin, zoom, null);
			Point rightbuttom = TileSystem.LatLongToPixelXY(mlatmax, mlonmax, zoom, null);

			if (Math.abs(m.x - ledtop.x) < xOffset && Math.abs(m.y - ledtop.y) < yOffset && Math.abs(rightbuttom.x - m.x) < xOffset
					&& Math.abs(rightbuttom.y - m.y) < yOffset) {
				suZoom = zoom;
				break;
			}
		}
		// Clamped to 3..15: a single point already fits at 18 yet is shown at 15, and the unfitted
		// 0 becomes 3, matching the constructor's minimum.
		if (suZoom > 15)
			suZoom = 15;
		if (suZoom < 3)
			suZoom = 3;
		mapView.getController().setZoom(suZoom);

		// The center is the midpoint of the extremes in degrees, not a projected pixel midpoint.
		mapCenter = new GeoPoint(center[0], center[1]);
		mapView.getController().setCenter(mapCenter);

		// Empties the caller's lists, so they cannot be reused for another fit after this call.
		llat.clear();
		llon.clear();
		return mapCenter;
	}


	/**
	 * Declared static because it uses no MapControl state.
	 */
	private static class MapComparator implements Comparator<Double> {
		// 比较对象为double类型，按从大到小排序
		@Override
		public int compare(Double left, Double right) {
			if (left < right)
				return 1;
			else if (left > right)
				return -1;
			else
				return 0;
		}
	}
}
