/*
 * Shows the current POI list as Google Maps markers, follows the user's location with its own
 * marker, and opens POI details from the info window. checkValid must return true before anything
 * else runs: it obtains the map, wires the listeners, builds the markers and fits the camera after
 * the first layout pass. Markers, their positions and the title-to-item map are rebuilt together
 * by addMarkersToMap. Clicks and detail launches find the selected POI through its marker title,
 * which is kept in mCurrTitle. Because mMap.clear() also removes the location marker,
 * onCheckedChanged adds it back from the saved options.
 */
package com.torbelio.android.jinnang.map;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class GoogleMapView extends PoiMapView implements GoogleMap.OnMarkerClickListener,
		GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {

	/**
	 * Null until getMapAsync has delivered the map; every method except checkValid uses it without
	 * a null check.
	 */
	private GoogleMap						mMap;
	/**
	 * Pixels of padding that newLatLngBounds keeps between the fitted POIs and the map edges.
	 */
	private final int						MAP_PADDING						= 100;
	/**
	 * Title of the own-location marker, and also the value mCurrTitle takes when that marker is
	 * tapped.
	 */
	private final String					LOCATION						= "Location";
	private MarkerOptions					mLocationMarkerOptions;
	private LatLng							mLocationLatLng;
	private Marker							mLocationMarker;
	/**
	 * Filled in step with mCurrPoiMapList by addMarkersToMap; mLatLngs supplies the points for
	 * every bounds fit.
	 */
	private ArrayList<Marker>				mMarkers						= null;
	private ArrayList<LatLng>				mLatLngs						= null;

	private String							mCurrTitle						= "";
	/**
	 * Maps marker title to POI. If two POIs share a title, the later one overwrites the earlier,
	 * so a tap on either marker selects the later item.
	 */
	private HashMap<String, PoiMapItem>		mPoiTitleMap;


	public GoogleMapView(PoiMapActivity act) {
		super(act);
	}


	/**
	 * Returns false while the map is not ready. The callback only sets mMap, so the caller has to
	 * call again to finish setup. Each call made while mMap is null sends a new map request.
	 */
	public boolean checkValid() {
		// The map of the fragment comes only through getMapAsync; until it has come there is none.
		SupportMapFragment fragment = (SupportMapFragment) mAct.getSupportFragmentManager().findFragmentById(R.id.poi_map_fragment_google);
		if (mMap == null && fragment != null) {
			fragment.getMapAsync(map -> mMap = map);
		}
		if (mMap == null) {
			return false;
		}

		// These must exist before addMarkersToMap, which clears them instead of creating them.
		mLatLngs = new ArrayList<LatLng>();
		mMarkers = new ArrayList<Marker>();
		mPoiTitleMap = new HashMap<String, PoiMapItem>();
		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mMap.setOnMarkerClickListener(this);
		mMap.getUiSettings().setCompassEnabled(true);
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.setInfoWindowAdapter(new GoogleMapInfoWinAdapter(mAct));
		mMap.setOnInfoWindowClickListener(this);


		mMap.getUiSettings().setMyLocationButtonEnabled(false);
		mMap.setMyLocationEnabled(false);
		mMap.setOnMapClickListener(this);

		// The map starts by showing the full POI list.
		mCurrPoiMapList.addAll(mPoiMapList);
		addMarkersToMap();

		final View mapView = mAct.getSupportFragmentManager().findFragmentById(R.id.poi_map_fragment_google).getView();
		if (mapView.getViewTreeObserver().isAlive()) {
			// Bounds-based camera moves need the map view to have a size, so the first fit waits
			// for the first layout pass. An empty POI list leaves the builder with no points, so
			// the fit is skipped then.
			ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					LatLngBounds.Builder builder = LatLngBounds.builder();
					for (int i = 0; i < mLatLngs.size(); i++) {
						builder.include(mLatLngs.get(i));
					}
					if (!mLatLngs.isEmpty()) {
						LatLngBounds bounds = builder.build();
						mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
					}

					// Removing the listener here means the automatic fit runs once; later layout
					// changes leave the camera alone.
					mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					if (mPoiType == PoiMapActivity.SINGLE_POI) {
						// A single-POI map preselects item 0, so the list must not be empty here.
						// The title is built the same way as the marker title, so a later tap on
						// that marker counts as a repeat.
						mCurrItem = mCurrPoiMapList.get(0);
						mCurrTitle = mCurrItem.getCnName().length() == 0 ? mCurrItem.getEnName() : mCurrItem.getCnName();
						showInfoBar();
						setInfoBarData(mCurrItem);
					}

				}

			};
			mapView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		}

		return true;
	}


	private void addMarkersToMap() {
		// Also removes the own-location marker, which callers must add again if they need it.
		mMap.clear();

		mLatLngs.clear();
		mMarkers.clear();
		mPoiTitleMap.clear();
		for (int i = 0; i < mCurrPoiMapList.size(); i++) {
			PoiMapItem poiItem = mCurrPoiMapList.get(i);
			MarkerOptions options = new MarkerOptions();
			LatLng latlng = new LatLng(poiItem.getLat(), poiItem.getLng());
			options.position(latlng);
			// The Chinese name is preferred and the English name is used when the Chinese one is
			// empty; checkValid uses the same rule.
			String title = poiItem.getCnName().length() == 0 ? poiItem.getEnName() : poiItem.getCnName();
			options.title(title);
			mPoiTitleMap.put(title, poiItem);
			// Every POI marker uses the focus bitmap; the selected marker looks no different.
			options.icon(BitmapDescriptorFactory.fromResource(poiItem.getMarkBmpFocusId()));
			options.draggable(false);
			Marker marker = mMap.addMarker(options);
			mMarkers.add(marker);

			mLatLngs.add(latlng);
		}
	}


	@Override
	public void onInfoWindowClick(Marker marker) {
		// Only a map opened from the reader opens POI details; from any other source the tap does
		// nothing.
		if (mFrom == PoiMapActivity.FROM_JINNANG_READER) {
			UmengEvent.event("poimapClickDetail");
			startPoiDetailActivity();
		}
	}


	/**
	 * Returning true consumes the click, so the map neither centres on the marker nor shows its
	 * info window. Returning false lets both happen.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {

		
		String markerTitle = marker.getTitle();
		// A tap on the location marker is consumed only once mInitMyLocation is set; otherwise it
		// goes on to the title lookup like a POI tap.
		if (LOCATION.equals(markerTitle)) {
			if (mInitMyLocation) {
				mCurrTitle = LOCATION;
				return true;
			}
		}

		// A repeat tap on the selected marker is consumed. For example, the first tap on "A" fills
		// the info bar and returns false; a second tap on "A" returns true and changes nothing.
		if (mCurrTitle.equals(markerTitle)) {
			return true;
		}

		mCurrTitle = markerTitle;
		mCurrItem = mPoiTitleMap.get(mCurrTitle);
		showInfoBar();
		setInfoBarData(mCurrItem);

		UmengEvent.event("poiallmapClickicon", mCurrItem.getCategoryName());

		return false;
	}


	@Override
	protected void onLocationSucceed() {
		// When mInitMyLocation is false, the location marker is created first. Its options are
		// kept so that onCheckedChanged can add the marker again after mMap.clear().
		if (mInitMyLocation) {
			moveToLocation();
		} else {

			mLocationMarkerOptions = new MarkerOptions();
			mLocationLatLng = new LatLng(mLatitude, mLongitude);
			mLocationMarkerOptions.position(mLocationLatLng);
			mLocationMarkerOptions.title(LOCATION);
			mLocationMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_map_google_my_location));
			mLocationMarker = mMap.addMarker(mLocationMarkerOptions);
			moveToLocation();
		}
	}


	@Override
	protected void onLocationFailed() {
	}


	@Override
	public void onMapClick(LatLng point) {
	}


	@Override
	protected void handleLocationChanged() {
		mLocationLatLng = new LatLng(mLatitude, mLongitude);
		// Needs the marker created in onLocationSucceed.
		mLocationMarker.setPosition(mLocationLatLng);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);

		// The markers are rebuilt after the super call. The clear inside addMarkersToMap removes
		// the location marker, so it is added again here from the saved options.
		addMarkersToMap();
		if (mInitMyLocation) {
			mLocationMarker = mMap.addMarker(mLocationMarkerOptions);
		}
		moveToCurrPois();

	}


	@Override
	protected void startPoiDetailActivity() {
		// When the location marker is the current selection, or no POI has this title, the lookup
		// gives null and no activity starts.
		PoiMapItem poiMapItem = mPoiTitleMap.get(mCurrTitle);
		if (poiMapItem != null) {
			Intent intent = new Intent(mAct, PoiDetailActivity.class);
			intent.putExtra("poi_jn_name", mJnName);
			intent.putExtra("poi_local", poiMapItem);
			// The same POI id is sent under two extra keys, "id" and "poi_id".
			intent.putExtra("id", poiMapItem.getId());
			intent.putExtra("poi_id", poiMapItem.getId());
			mAct.startActivity(intent);
		}
	}


	@Override
	protected void moveToLocation() {
		// Moves only the camera centre; the zoom level stays as it is.
		CameraUpdate locationCamera = CameraUpdateFactory.newLatLng(mLocationLatLng);
		mMap.animateCamera(locationCamera);
	}


	@Override
	protected void moveToCurrPois() {
		// LatLngBounds.Builder.build throws when it has no points. mLatLngs is rebuilt together
		// with mCurrPoiMapList, so a non-empty list means there is at least one point.
		if (mCurrPoiMapList.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < mLatLngs.size(); i++) {
			builder.include(mLatLngs.get(i));
		}
		LatLngBounds bounds = builder.build();
		mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
	}

}
