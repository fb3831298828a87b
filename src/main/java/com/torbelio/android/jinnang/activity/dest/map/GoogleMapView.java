/*
 * Shows the hosting activity's POIs as markers on a Google map fragment and moves the camera
 * according to the activity's state: country, city, or a plain marker set. It also draws a route
 * from the user's position through visited POIs, and it serves as the map's LocationSource. The
 * GoogleMap arrives asynchronously through getMapAsync, so init has to return true before loadMap
 * can run, because init creates the lists and attaches the listeners. loadMap adds the markers and
 * then defers camera fitting until layout. Marker clicks find their POI through a title-keyed map
 * that addMarkersToMap fills and selectMarker reads.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class GoogleMapView extends QyerMapView implements GoogleMap.OnMarkerClickListener, LocationSource,
		GoogleMap.OnMapClickListener {

	/**
	 * Set only inside onMapReady callbacks, so it stays null until the fragment delivers the map.
	 */
	private GoogleMap mAMap;

	/** 地图周围间距 **/
	private final int MAP_PADDING 					= 180;
	/**
	 * Supplied by the map in activate and cleared in deactivate; onLocationSucceed pushes each fix
	 * through it.
	 */
	private LocationSource.OnLocationChangedListener listener;
	/**
	 * Filled in step with mLatLngs by addMarkersToMap, so index i of both lists refers to the same
	 * POI; selectPosition indexes into this list.
	 */
	private ArrayList<Marker> mMarkers = null;
	private ArrayList<LatLng> mLatLngs = null;
	private ArrayList<LatLng> mRouteLatLngs = null;
	private String mCurrTitle = "";
	private Handler mHandler = new Handler();
	private LatLng mLocationLatLng;
	/**
	 * Keyed by the displayed title, so POIs sharing a title overwrite each other and a click
	 * resolves to the last one added.
	 */
	private HashMap<String, PoiDetail> mPoiTitleMap;
	private SupportMapFragment fragment;
	
	public GoogleMapView(MapActivity mAct, MapUtil maputil) {
		super(mAct, maputil);
		fragment = ((SupportMapFragment)mAct.getSupportFragmentManager()
                .findFragmentById(R.id.poi_map_fragment_google));
		if(fragment == null)
			return;
		fragment.getMapAsync(new OnMapReadyCallback() {
			
			@Override
			public void onMapReady(GoogleMap googleMap) {
				mAMap = googleMap;
			}
		});
	}
	
	/**
	 * Set when doGetLocation switches the my-location layer on, so that only the next fix
	 * recenters the camera.
	 */
	boolean isfirst=false;

	/**
	 * Returns false when the fragment is missing or the map is not ready yet; a first call may
	 * only register the async callback, and a later call then succeeds. Each successful call
	 * replaces the lists and the title map.
	 */
	public boolean init() {
		if(mAMap==null){
			if(fragment==null){
				fragment = ((SupportMapFragment)mAct.getSupportFragmentManager()
		                .findFragmentById(R.id.poi_map_fragment_google));
				if(fragment==null)
					return false;
			}
			fragment.getMapAsync(new OnMapReadyCallback() {
				
				@Override
				public void onMapReady(GoogleMap googleMap) {
					mAMap = googleMap;
				}
			});
		}
		if(mAMap==null)
			return false;
		mLatLngs = new ArrayList<LatLng>();
		mMarkers = new ArrayList<Marker>();
		mPoiTitleMap = new HashMap<String, PoiDetail>();
		mAMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mAMap.getUiSettings().setCompassEnabled(true);
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);
		// With this object as location source, enabling the my-location layer makes the map call
		// activate.
		mAMap.setLocationSource(this);
		mAMap.setOnMarkerClickListener(this);
		mAMap.setOnMapClickListener(this);
		return true;
	}

	/**
	 * Bounds-based camera moves need a measured map view, so showMap runs after layout, and the
	 * listener removes itself so it fires only once.
	 */
	private void setLoadListener(){
		final View mapView = fragment.getView();
		if(mapView.getViewTreeObserver().isAlive()) {
			mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					showMap();
					// Before JELLY_BEAN the removal method carried the older name
					// removeGlobalOnLayoutListener.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
						mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					else 
						mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// In single-POI state, the first content item is selected at once and its info
					// bar is shown.
					if(mAct.isSinglePoiState()){
						mCurrItem = mAct.content.get(0);
						mCurrTitle = getTitleDisplayString(mCurrItem);
						showInfoBar();								
						updatePoiInfoView(mCurrItem);	
					}
				}
			});
		}
	}
	
	private void showMap() {
		// Country state animates to the first item at zoom 8, city state fits the recommended
		// POIs, and any other state fits the markers.
		if(mAct.isCountryState()){
			moveToPosition(getPositionFromDetail(mAct.content.get(0)));
		}else if(mAct.isCityState()){
			showFirstLevelIcon();
		}else{
			// One marker centers at zoom 15, several are fitted with padding, and none leaves the
			// camera unchanged.
			if (mLatLngs.size() == 1) {
				moveCamera(mLatLngs.get(0));
			} else if (mLatLngs.size() > 1) {
				LatLngBounds.Builder builder = LatLngBounds.builder(); 
				for (int i = 0; i < mLatLngs.size(); i++) {
					builder.include(mLatLngs.get(i)); 
				}
				LatLngBounds bounds = builder.build(); 
				mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING)); 
			}
		}
	}

	@Override
	protected void selectPosition(int position) {
		// Out-of-range positions are ignored.
		if (position < 0 || position >= mMarkers.size())
			return;
		Marker mMarker = mMarkers.get(position);
		selectMarker(mMarker);
	}
	
	private LatLng getPositionFromDetail(PoiDetail poiDetail) {
		double lat = Double.parseDouble(poiDetail.getLat());
		double lng = Double.parseDouble(poiDetail.getLng());
		return new LatLng(lat, lng);
	}

	/**重新定位到位置**/
	private void moveToPosition(LatLng latlng) {
		// Zoom 8 with animation, used for the country overview.
		mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 8));
	}
	
	private void moveCamera(LatLng latlng) {
		// Zoom 15 without animation, used for single points and the user location.
		mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
	}
	
	/**
	 * 显示第一级覆盖物,国家级只显示推荐部分
	 */
	private void showFirstLevelIcon() {
		// Only recommended POIs enter the bounds; firstPoi ends up as the last recommended one and
		// serves as the fallback.
		boolean isEmptyRecommend = true;
		LatLngBounds.Builder builder = LatLngBounds.builder();
		PoiDetail firstPoi = null;
		for(PoiDetail poi:mAct.content){
			if (poi.isRecommend()) {
				builder.include(getPositionFromDetail(poi));
				isEmptyRecommend = false;
				firstPoi = poi;
			}
		}
		if(isEmptyRecommend){
			// With no recommended POI there is nothing to show, so the activity reports an error
			// and exits.
			mAct.onErroAndExit("数据为空");
		}else{
			LatLngBounds bounds = builder.build();
			// newLatLngBounds can throw when the map has no size yet; the fallback then centers on
			// one POI at zoom 15.
			try{
				mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
			}catch(Exception e){
				if(firstPoi!=null){
					moveCamera(getPositionFromDetail(firstPoi));
				}
			}
		}
	}
	
	private void addMarkersToMap() {
		// Removes earlier markers and polylines and empties both lists, so a repeated load does
		// not duplicate markers.
		clearMap();
		for (int i = 0; i < mAct.content.size(); i++) {
			PoiDetail poiDetail = mAct.content.get(i);
			MarkerOptions markerOptions = new MarkerOptions();
			double lat;
			double lng;
			// POIs whose coordinates do not parse are skipped, so they get no marker, no list
			// entry and no title mapping.
			try{
				lat = Double.parseDouble(poiDetail.getLat());
				lng = Double.parseDouble(poiDetail.getLng());
			}catch(Exception e){
				continue;
			}
			LatLng latlng = new LatLng(lat, lng);
			// 位置
			markerOptions.position(latlng);
			String title = getTitleDisplayString(poiDetail);
			markerOptions.title(title);
			mPoiTitleMap.put(title, poiDetail);
			// 图标
			markerOptions.icon(BitmapDescriptorFactory.fromResource(maputil.getMarkerIcon(poiDetail.getCateid())));
			markerOptions.draggable(false);
			Marker mMarker = mAMap.addMarker(markerOptions);
			mMarkers.add(mMarker);
			mLatLngs.add(latlng);
		}
	}
	
	/**
	 * Rebuilds the route points in content order, keeping only POIs whose id is in BeentoList;
	 * unparsable coordinates are skipped.
	 */
	private void getRouteData() {
		if (mRouteLatLngs == null) {
			mRouteLatLngs = new ArrayList<LatLng>();
		} else {
			mRouteLatLngs.clear();
		}
		for (PoiDetail poiDetail : mAct.content) {
			if (mAct.BeentoList.contains(poiDetail.getId())) {
				double lat;
				double lng;
				try{
					lat = Double.parseDouble(poiDetail.getLat());
					lng = Double.parseDouble(poiDetail.getLng());
				}catch(Exception e){
					continue;
				}
				mRouteLatLngs.add(new LatLng(lat, lng));
			}
		}
	}

	private void clearMap() {
		// Exceptions are swallowed, for example when init has not yet created the lists.
		try{
			mAMap.clear();
			mLatLngs.clear();
			mMarkers.clear();
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void doGetLocation() {
		showLocationBtnProgress();
		// If the layer is already on and a fix exists, the button spinner ends and the camera
		// centers after 500 ms.
		if(mAMap.isMyLocationEnabled()){
			if(mcurrentlocation!=null){
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showLocationBtnFinish();
						moveCamera(new LatLng(mcurrentlocation.getLatitude(),
								mcurrentlocation.getLongitude()));
					}
				}, 500);
			}
		}else{
			// Set before the permission check, so the first later fix recenters once the layer is
			// on.
			isfirst=true;
			// Without either location permission this returns and leaves the layer off.
			if (ActivityCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			mAMap.setMyLocationEnabled(true);			
		}
		
	}
	
	@Override
	protected void onLocationSucceed() {
		// The stored fix becomes the route's first vertex; forwarding it lets the map draw the
		// user position.
		mLocationLatLng = new LatLng(mcurrentlocation.getLatitude(), mcurrentlocation.getLongitude());
		listener.onLocationChanged(mcurrentlocation);
		if(isfirst){
			isfirst=false;
			moveToLocation();
		}
	}

	@Override
	protected void showCityRoute() {
		// A route needs the user position as its start, so nothing is drawn before a fix.
		if(mLocationLatLng==null)
			return;
		//画路线
		PolylineOptions poplineOptions = new PolylineOptions();
		getRouteData();
		if (CollectionUtil.isEmpty(mRouteLatLngs)) {
			return;
		}
		// The line runs from the user location through the visited POIs in content order, but the
		// camera bounds below cover only the POIs.
		poplineOptions.add(mLocationLatLng);
		poplineOptions.add(mRouteLatLngs.toArray(new LatLng[] {}));
		Polyline polyline = mAMap.addPolyline(poplineOptions);
		polyline.setVisible(true);
		//移动到合适区域
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (LatLng latlng : mRouteLatLngs) {
			builder.include(latlng);
		}
		LatLngBounds bounds = builder.build();
		try{
			// If fitting fails, the camera simply stays where it is.
			mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
		}catch(Exception e){}
	}

	@Override
	protected void moveToLocation() {
		moveCamera(new LatLng(mcurrentlocation.getLatitude(),mcurrentlocation.getLongitude()));
	}

	@Override
	protected void moveToCurrPois() {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < mLatLngs.size(); i++) {
			builder.include(mLatLngs.get(i)); 
		}
		LatLngBounds bounds = builder.build(); 
		mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING)); 
	}

	@Override
	protected void loadMap() {
		// Null or empty content leaves the map untouched.
		if (mAct.content == null || mAct.content.size() <= 0) {
			return;
		}
		addMarkersToMap();
		setLoadListener();
	}

	@Override
	protected void handleLocationChanged() {
		
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		this.listener=listener;
		// Starts location updates through the application's location utility, using the inherited
		// callback.
		QaApplication.getLocationUtil().setQyerLocationListener(callback, 5000);
	}

	@Override
	public void deactivate() {
		this.listener = null;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		String title = marker.getTitle();
		// Returning true for the already-selected marker consumes the click and skips the map's
		// default centering and info window; for a new marker, false keeps that default.
		if(mCurrTitle.equals(title)){
			return true;
		}else {
			selectMarker(marker);
		}
		return false;
	}
	
	public void selectMarker(Marker marker){
		mCurrTitle = marker.getTitle();
		// The POI is resolved by title through mPoiTitleMap.
		mCurrItem = mPoiTitleMap.get(mCurrTitle);
		updatePoiInfoView(mCurrItem);	
		showInfoBar();
		marker.showInfoWindow();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}
	
	@Override
	@Instrumented
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		VdsAgent.onCheckedChanged(this, group, checkedId);
	}

	@Override
	protected void onLocationfailed() {
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		// Stopping drops the map's listener, so later fixes are not forwarded.
		deactivate();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		LogMgr.i(TAG,"onMapClick:");
		// Tapping empty map area hides the info bar.
		hideInfoBar();
	}
}
