package com.torbelio.android.jinnang;

/**
 * The app's device constants: the lib's ones plus what the app's screens use.
 */
public class DeviceCons extends com.torbelio.android.lib.util.DeviceCons {

	/** Mapbox 地图样式 (the streets style the hotel map's static images use too) */
	public static final String MAPBOX_STYLE = "mapbox://styles/mapbox/streets-v10";
}
