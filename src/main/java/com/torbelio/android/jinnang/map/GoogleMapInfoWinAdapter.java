/*
 * Gives Google Maps one info-window view for all markers: it is inflated once and handed back on
 * every call. Because getInfoWindow returns a view, the map never falls back to getInfoContents.
 */
package com.torbelio.android.jinnang.map;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torbelio.android.jinnang.R;

public class GoogleMapInfoWinAdapter implements GoogleMap.InfoWindowAdapter {


	private final View	mWindow;


	GoogleMapInfoWinAdapter(Activity context) {
		mWindow = context.getLayoutInflater().inflate(R.layout.poi_map_info_google, null);
	}


	@Override
	public View getInfoWindow(Marker marker) {
		setUi(marker, mWindow);
		return mWindow;
	}


	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}


	private void setUi(Marker marker, View infoWin) {
	}

}
