/*
 * Preview map above the recommended-hotel list that shows up to eight hotels as markers and blocks
 * panning and zooming. invalidate first clears the old markers and overlays. It then builds one
 * marker per hotel by rendering an inflated view to a bitmap, adds the markers as an icon overlay,
 * fits the camera to them and finally adds a touch-swallowing overlay. A cover view over the map
 * opens CityHotelRecommendMapActivity with the host's city id and star, so the host must be a
 * CityHotelRecommendsActivity.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.OsmIconOverlay;
import com.torbelio.android.jinnang.bean.map.MapControl;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;

/**
 * 酒店列表界面：地图浏览
 */
class CityHotelMapWidget extends ExLayoutWidget {

	/**
	 * mOverlayItems is created on the first clearMapData call and then reused; mMapControl wraps
	 * mMapView for camera moves.
	 */
	private MapView mMapView;
	private List<QaMapOverlayItem> mOverlayItems;
	private MapControl mMapControl;

	CityHotelMapWidget(Activity activity) {
		super(activity);
	}


	@Override
	protected View onCreateView(Activity activity, Object... args) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_hotel_head_map, null);
        initContentView(rootView);
		return rootView;
	}

	private void initContentView(View rootView) {
		mMapView = (MapView) rootView.findViewById(R.id.map);
		mMapControl = new MapControl(mMapView);
		// Turning off multi-touch removes pinch zoom, and MyOverlay consumes the remaining
		// gestures.
		mMapView.setMultiTouchControls(false);

		View cover = rootView.findViewById(R.id.view);
		// The cover view takes the taps, so tapping anywhere on the preview opens the full map
		// screen.
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getActivity() is cast to CityHotelRecommendsActivity, so any other host throws
				// ClassCastException on tap.
				CityHotelRecommendMapActivity.startActivity(getActivity(),
						((CityHotelRecommendsActivity) getActivity()).getCityId(),
						((CityHotelRecommendsActivity) getActivity()).getStar());
			}
		});
	}


	public void invalidate(List<HotelSubItem> mapDatas) {
		// A null or empty list returns early and keeps the previous markers on the map.
		if (CollectionUtil.isEmpty(mapDatas)) {
			return;
		}
		List<HotelSubItem> displayData;
		// subList is a view backed by mapDatas; 12 hotels show the first 8, and 5 hotels show all
		// 5.
		if (mapDatas.size() >= 8) {
			displayData = mapDatas.subList(0, 8);
		} else {
			displayData = mapDatas;
		}
		// Order matters: clearMapData creates the list that invalidateHotel fills, the camera fit
		// needs the filled list, and MyOverlay is added last because the clear removed the
		// previous one.
		clearMapData();
		invalidateHotel(displayData);
		addOverlays();
		mMapControl.setMoveCameraAndZoomByOverlay(mOverlayItems);
		mMapView.getOverlayManager().add(new MyOverlay(getActivity()));
	}


	private void addOverlays() {
		OsmIconOverlay<QaMapOverlayItem> mItemOverlay = new OsmIconOverlay<QaMapOverlayItem>(mOverlayItems,
				new ItemizedIconOverlay.OnItemGestureListener() {
					@Override
					public boolean onItemSingleTapUp(int index, Object item) {
						return false;
					}

					@Override
					public boolean onItemLongPress(int index, Object item) {
						return false;
					}
				}, getActivity());
		mMapView.getOverlays().add(mItemOverlay);
		// invalidate redraws the map so the new overlay shows without waiting for another draw.
		mMapView.invalidate();
	}

	private void invalidateHotel(List<HotelSubItem> hotels) {
		for (int i = 0; i < hotels.size(); i++) {
			HotelSubItem item = hotels.get(i);
			QaMapOverlayItem hotelOverlayItem = getMapMarker(item);
			mOverlayItems.add(hotelOverlayItem);
		}
	}

	private QaMapOverlayItem getMapMarker(HotelSubItem item) {
		// Each marker is placed at the hotel's latitude and longitude and carries fixed title and
		// snippet strings.
		QaMapOverlayItem hotelOverlayItem = new QaMapOverlayItem<HotelSubItem>("title", "snippet",
				new GeoPoint(item.getLat(), item.getLon()));

		View showView = ViewUtil.inflateLayout(R.layout.view_hotel_head_map_marker);
		TextView mTvRank = (TextView) showView.findViewById(R.id.tvRank);
		TextView mTvStar = (TextView) showView.findViewById(R.id.tvStar);
		TextView mTvMoney = (TextView) showView.findViewById(R.id.tvMoney);
		mTvRank.setText(getActivity().getString(R.string.fmt_score, item.getGrade()));
		mTvStar.setText(getActivity().getString(R.string.fmt_hotel_star, item.getStar()));
		mTvMoney.setText("¥" + item.getPrice());
		// The marker icon is a bitmap of the inflated layout showing the grade, star and price, so
		// the text is drawn into the icon.
		hotelOverlayItem.setMarker(new BitmapDrawable(null, BitmapUtils.convertViewToBitmap(showView)));
		return hotelOverlayItem;
	}

	private void clearMapData() {
		if (mOverlayItems == null) {
			mOverlayItems = new ArrayList<QaMapOverlayItem>();
		}
		mOverlayItems.clear();
		// Clearing the overlays also removes the previous icon overlay and MyOverlay, so repeated
		// invalidate calls do not stack them.
		mMapView.getOverlays().clear();
	}

	/**
	 * Swallows touches so the preview map can't be moved or zoomed.
	 */
	private class MyOverlay extends Overlay {
		MyOverlay(Context context) {
			super(context);
		}

		@Override
		protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		}

		@Override
		public boolean onDoubleTap(MotionEvent e, MapView mapView) {
			// Returning true consumes the double tap, so the map does not zoom on it.
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			// Returning true for every touch event keeps the map from being dragged.
			return true;
		}

	}
}
