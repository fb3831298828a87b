/*
 * Shows the current POI list on an osmdroid MapView, which the constructor creates and adds to the
 * activity's root layout. POIs become icons in an ItemizedIconOverlay; the selected one is tracked
 * by mCurTabIndex and drawn with its focus drawable. Zoom and centre are found by testing each
 * zoom level from 18 down to 1 until the POI extent fits inside a margin of the screen. After the
 * first location fix a DirectedLocationOverlay shows the user's position, and its bearing comes
 * from the orientation sensor. The sensor listener runs while mSensorListener is non-null: it is
 * stopped in onPause and restarted in onResume.
 */
package com.torbelio.android.jinnang.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import microsoft.mappoint.TileSystem;

import org.osmdroid.ResourceProxy;
import org.osmdroid.SensorEventListenerProxy;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.overlay.DirectedLocationOverlay;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class OsMapView extends PoiMapView implements SensorEventListener {


	/**
	 * XY tile source with zoom range 0 to 18, 256-pixel tiles in PNG, and four base URLs.
	 */
	public static final OnlineTileSourceBase	MAPQUESTOSM						= new XYTileSource(
																						"MapquestOSM",
																						ResourceProxy.string.mapquest_osm,
																						0,
																						18,
																						256,
																						".png", new String[]{
																						"http://203.0.113.10/tiles/1.0.0/osm/",
																						"http://203.0.113.10/tiles/1.0.0/osm/",
																						"http://203.0.113.10/tiles/1.0.0/osm/",
																						"http://203.0.113.10/tiles/1.0.0/osm/"});
	/**
	 * Tile source that onResume sets. Its resource name is null and it has the same zoom range and
	 * tile size as above.
	 */
	public static final OnlineTileSourceBase	MAPBOX							= new XYTileSource(
																						"Mapbox", null, 0, 18, 256, ".png",
																						new String[]{"http://a.tiles.mapbox.com/v3/MAPBOX_MAP_ID/"});

	/**
	 * Created again on every addOsMapItems. Its item indices match mCurrPoiMapList, mLatList and
	 * mLngList.
	 */
	private ItemizedOverlay<OverlayItem>		mOverlay;
	private ArrayList<OverlayItem>				mOverlayItems;
	private MapView								mOsmv;


	private ResourceProxy						mResourceProxy					= new ResourceProxyImpl(Gl.Ct());
	/**
	 * Non-null only while compass updates are registered; null is what tells onResume and
	 * addDirectionLay to start them.
	 */
	public SensorEventListenerProxy				mSensorListener					= null;
	private SensorManager						mSensorManager					= null;
	private DirectedLocationOverlay					mDirectedOverlay;
	private GeoPoint							mLocationPoint;
	/**
	 * Latitudes and longitudes of the current POIs, in list order; they are used for fitting and
	 * for animating to a tapped item.
	 */
	ArrayList<Double>							mLatList;
	ArrayList<Double>							mLngList;

	private	RelativeLayout						mParent;
	

	public OsMapView(PoiMapActivity act) {
		super(act);
		// The map view is added before the POIs are loaded, so the overlay and the zoom fit have a
		// view to act on. initOsMapPosition reads index 0, so the POI list must not be empty.
		mParent = (RelativeLayout)act.findViewById(R.id.poi_map_root);
		mOsmv = new MapView(act, 256, mResourceProxy);
		RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		mParent.addView(mOsmv, mapParams);

		mCurrPoiMapList.addAll(mPoiMapList);
		addOsMapItems();
		initOsMapPosition();
	}


	@Override
	public void onResume() {
		super.onResume();
		try {
			// The tile source is set again on every resume; an IllegalArgumentException from it is
			// only logged.
			mOsmv.setTileSource(MAPBOX);
		} catch (IllegalArgumentException e) {
			QyerLog.d("www", "IllegalArgumentException", e);
		}
		// The compass released in onPause is started again once the location arrow exists.
		if (mDirectedOverlay != null && mSensorListener == null) {
			try {
				mSensorManager = (SensorManager) mAct.getSystemService(Context.SENSOR_SERVICE);
				mSensorListener = new SensorEventListenerProxy(mSensorManager);
				mSensorListener.startListening(this, Sensor.TYPE_ORIENTATION,
						SensorManager.SENSOR_DELAY_UI);
			} catch (Exception e) {
			}
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		if (mSensorListener != null) {
			mSensorListener.stopListening();
			// Cleared so that onResume knows it has to register the compass again.
			mSensorListener = null;
		}
	}


	private void getCenterPosAndLevel() {
		// The copies are sorted in descending order, so index 0 holds the maximum and the last
		// index the minimum; the lists themselves keep their order.
		ArrayList<Double> latListSort = (ArrayList<Double>) mLatList.clone();
		ArrayList<Double> lngListSort = (ArrayList<Double>) mLngList.clone();
		Comparator<Double> comparator  = new LatComparator();
		Collections.sort(latListSort, comparator);
		Collections.sort(lngListSort, comparator);

		double maxX = latListSort.get(0).doubleValue();
		double minX = latListSort.get(latListSort.size() - 1).doubleValue();
		double maxY = lngListSort.get(0).doubleValue();
		double minY = lngListSort.get(lngListSort.size() - 1).doubleValue();
		double[] middle = new double[2];
		// The midpoint of the extent becomes the centre of the map.
		middle[0] = (maxX + minX) / 2;
		middle[1] = (maxY + minY) / 2;

		int level = 0;
		DisplayMetrics metrics = mAct.getResources().getDisplayMetrics();
		int mWidth = metrics.widthPixels;
		int mHeight = metrics.heightPixels;
		// The margins allow 40% of the width and 45% of the height on each side of the centre. For
		// a 1080x1920 screen, xLimit = 540 - 108 = 432 and yLimit = 960 - 96 = 864.
		float xLimit = (mWidth / 2) - (mWidth * 0.1f);
		float yLimit = (mHeight / 2) - (mHeight * 0.05f);
		float tempX, tempY;
		// The loop takes the first zoom level, counting down from 18, at which both corners lie
		// inside the margins. If no level from 18 to 1 fits, the zoom stays 0.
		for (int i = 18; i >= 1; i--) {

			Point pCenter = TileSystem.LatLongToPixelXY(middle[0], middle[1], i, null);
			Point pMin = TileSystem.LatLongToPixelXY(minX, minY, i, null);
			Point pMax = TileSystem.LatLongToPixelXY(maxX, maxY, i, null);
			tempX = Math.abs(pCenter.x - pMin.x);
			tempY = Math.abs(pCenter.y - pMin.y);
			if (tempX < xLimit && tempY < yLimit) {
				tempX = Math.abs(pMax.x - pCenter.x);
				tempY = Math.abs(pMax.y - pCenter.y);
				if (tempX < xLimit && tempY < yLimit) {
					level = i;
					break;
				}
			}
		}
		mOsmv.getController().setZoom(level);
		// The scroll offset is the centre's pixel position minus half the world size at this zoom,
		// so it is measured from the middle of the world map.
		Point p = TileSystem.LatLongToPixelXY(middle[0], middle[1], mOsmv.getZoomLevel(), null);
		int worldSize_2 = TileSystem.MapSize(mOsmv.getZoomLevel()) / 2;
		int dstX = p.x - worldSize_2;
		int dstY = p.y - worldSize_2;
		mOsmv.scrollTo(dstX, dstY);
	}


	private void clearCurrMap() {
		// The lists are created on the first call and emptied on later ones.
		if (mLatList == null) {
			mLatList = new ArrayList<Double>();
			mLngList = new ArrayList<Double>();
			mOverlayItems = new ArrayList<OverlayItem>();
		}
		mLatList.clear();
		mLngList.clear();
		mOverlayItems.clear();
		mOverlay = null;
	}


	private void addOsMapItems() {

		clearCurrMap();

		for (int i = 0; i < mCurrPoiMapList.size(); i++) {
			PoiMapItem item = mCurrPoiMapList.get(i);
			mLatList.add(item.getLat());
			mLngList.add(item.getLng());
			// The Chinese name becomes the item title and the English name its snippet.
			OverlayItem overLayitem = new OverlayItem(item.getCnName(), item.getEnName(), new GeoPoint(item.getLat(),
					item.getLng()));

			// Unselected items use getMarkBmpId; the selected item swaps in getMarkBmpFocusId.
			overLayitem.setMarker(mAct.getResources().getDrawable(item.getMarkBmpId()));
			mOverlayItems.add(overLayitem);
		}

		// create the overlay with the POI markers
		mOverlay = new ItemizedIconOverlay<OverlayItem>(mOverlayItems, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {

			@Override
			public boolean onItemSingleTapUp(final int index, final OverlayItem item) {

				// A tap on the item that is already selected only consumes the event. A value of
				// -1 means nothing is selected.
				if (mCurTabIndex != index) {
					mOsmv.getController().animateTo(new GeoPoint(mLatList.get(index), mLngList.get(index)));

					if (mCurTabIndex != -1 && mCurTabIndex != index) {
						// The previously selected item goes back to its normal drawable before the
						// new one gets the focus drawable.
						mOverlay.getItem(mCurTabIndex).setMarker(
								mAct.getResources().getDrawable(
										mCurrPoiMapList.get(mCurTabIndex).getMarkBmpId()));
					}

					mCurrItem = mCurrPoiMapList.get(index);
					mCurTabIndex = index;

					item.setMarker(mAct.getResources().getDrawable(mCurrItem.getMarkBmpFocusId()));
					
					
					UmengEvent.event("poiallmapClickicon", mCurrItem.getCategoryName());
					
					showInfoBar();

					setInfoBarData(mCurrItem);
				}

				// Taps are always consumed.
				return true;
 			}


			@Override
			public boolean onItemLongPress(final int index, final OverlayItem item) {
				return false;
			}
		}, mResourceProxy);
		mOsmv.setMultiTouchControls(true);
		// Clearing the overlays also removes the direction overlay, which is why onCheckedChanged
		// calls addDirectionLay again.
		mOsmv.getOverlays().clear();
		mOsmv.getOverlays().add(mOverlay);
	}


	private void initOsMapPosition() {
		getCenterPosAndLevel();
		// A single-POI map selects item 0 with its focus drawable. For any other POI type the info
		// bar is hidden.
		if (mPoiType == PoiMapActivity.SINGLE_POI) {
			mCurrItem = mCurrPoiMapList.get(0);
			showInfoBar();
			setInfoBarData(mCurrItem);
			mCurTabIndex = 0;

			mOverlayItems.get(0).setMarker(mAct.getResources().getDrawable(mCurrItem.getMarkBmpFocusId()));
		} else {
			hideInfoBar();
		}
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}


	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only orientation events count, and only once a location is known and the arrow exists.
		// values[0] is the azimuth in degrees and becomes the arrow's bearing.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION && mAlreadyLocate && mDirectedOverlay != null) {
			float X_lateral = event.values[0];
			mDirectedOverlay.setBearing(X_lateral);
			mOsmv.postInvalidate();
		}
	}


	private void addDirectionLay() {
		// Each call creates a new arrow at the current latitude and longitude; the overlays must
		// already have been cleared, or the old arrow stays on the map.
		mDirectedOverlay = new DirectedLocationOverlay(mAct, mResourceProxy);
		mDirectedOverlay.setEnabled(true);

		mLocationPoint = new GeoPoint(mLatitude, mLongitude);
		mDirectedOverlay.setLocation(mLocationPoint);

		mDirectedOverlay.setShowAccuracy(false);
		mOsmv.getOverlays().add(mDirectedOverlay);

		hideInfoBar();

		// The selected marker is reset to its normal drawable, but mCurTabIndex keeps its value.
		if (mCurTabIndex != -1 && mOverlay.size() != 0) {
			mOverlay.getItem(mCurTabIndex).setMarker(
					mAct.getResources().getDrawable(
							mCurrPoiMapList.get(mCurTabIndex).getMarkBmpId()));
		}

		// Compass
		try {
			// The listener is started only when none is running, so repeated calls from
			// onCheckedChanged do not register it twice.
			if (mSensorListener == null) {
				mSensorManager = (SensorManager) mAct.getSystemService(Context.SENSOR_SERVICE);
				mSensorListener = new SensorEventListenerProxy(mSensorManager);
				mSensorListener.startListening(this, Sensor.TYPE_ORIENTATION,
						SensorManager.SENSOR_DELAY_UI);
			}
		} catch (Exception e) {
		}
	}


	@Override
	protected void onLocationSucceed() {
		if (!mInitMyLocation) {
			// Only the first success adds the arrow, which also sets the mLocationPoint that
			// moveToLocation animates to.
			addDirectionLay();
		}
		moveToLocation();
	}


	@Override
	protected void onLocationFailed() {
	}


	@Override
	protected void handleLocationChanged() {
		mLocationPoint = new GeoPoint(mLatitude, mLongitude);
		// Needs the arrow created by addDirectionLay.
		mDirectedOverlay.setLocation(mLocationPoint);
		mOsmv.postInvalidate();
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
		// The overlay is rebuilt for the new list, and that removes the arrow, so it is added
		// again when mInitMyLocation is set.
		addOsMapItems();
		if (mInitMyLocation) {
			addDirectionLay();
		}
		mOsmv.postInvalidate();
		moveToCurrPois();
	}


	@Override
	protected void startPoiDetailActivity() {
		// The selected item is used directly here, not looked up by title.
		if (mCurrItem != null) {
			Intent intent = new Intent(mAct, PoiDetailActivity.class);
			intent.putExtra("poi_jn_name", mJnName);
			intent.putExtra("poi_local", mCurrItem);
			intent.putExtra("id", mCurrItem.getId());
			intent.putExtra("poi_id", mCurrItem.getId());
			mAct.startActivity(intent);
		}
	}


	@Override
	protected void moveToLocation() {
		// Moves only the centre; the zoom level stays as it is.
		mOsmv.getController().animateTo(mLocationPoint);
	}


	@Override
	protected void moveToCurrPois() {
		// The empty case returns early, because the sorted copies would be indexed at 0.
		if (mCurrPoiMapList.isEmpty()) {
			return;
		}
		ArrayList<Double> latListSort = (ArrayList<Double>) mLatList.clone();
		ArrayList<Double> lngListSort = (ArrayList<Double>) mLngList.clone();
		Comparator<Double> comparator  = new LatComparator();
		Collections.sort(latListSort, comparator);
		Collections.sort(lngListSort, comparator);

		double maxX = latListSort.get(0).doubleValue();
		double minX = latListSort.get(latListSort.size() - 1).doubleValue();
		double maxY = lngListSort.get(0).doubleValue();
		double minY = lngListSort.get(lngListSort.size() - 1).doubleValue();
		double[] middle = new double[2];
		middle[0] = (maxX + minX) / 2;
		middle[1] = (maxY + minY) / 2;

		int level = 0;
		DisplayMetrics metrics = mAct.getResources().getDisplayMetrics();
		int mWidth = metrics.widthPixels;
		int mHeight = metrics.heightPixels;
		float xLimit = (mWidth / 2) - (mWidth * 0.1f);
		float yLimit = (mHeight / 2) - (mHeight * 0.05f);
		float tempX, tempY;
		for (int i = 18; i >= 1; i--) {

			Point pCenter = TileSystem.LatLongToPixelXY(middle[0], middle[1], i, null);
			Point pMin = TileSystem.LatLongToPixelXY(minX, minY, i, null);
			Point pMax = TileSystem.LatLongToPixelXY(maxX, maxY, i, null);
			tempX = Math.abs(pCenter.x - pMin.x);
			tempY = Math.abs(pCenter.y - pMin.y);
			if (tempX < xLimit && tempY < yLimit) {
				tempX = Math.abs(pMax.x - pCenter.x);
				tempY = Math.abs(pMax.y - pCenter.y);
				if (tempX < xLimit && tempY < yLimit) {
					level = i;
					break;
				}
			}
		}
		// Uses the same zoom search as getCenterPosAndLevel, but animates to the midpoint instead
		// of scrolling there.
		mOsmv.getController().setZoom(level);
		mOsmv.getController().animateTo(new GeoPoint(middle[0], middle[1]));

		latListSort.clear();
		lngListSort.clear();
	}
	
	/**
	 * Sorts Double values in descending order and is used for longitudes as well as latitudes. For
	 * example, [10.0, 30.0, 20.0] becomes [30.0, 20.0, 10.0].
	 */
	private class LatComparator implements Comparator<Double>{
		@Override
		public int compare(Double lat1, Double lat2) {
			if(lat1 < lat2){
				return 1;
			} else if(lat1 > lat2){
				return -1;
			} else {
				return 0;
			}
		}
		
	}

}
