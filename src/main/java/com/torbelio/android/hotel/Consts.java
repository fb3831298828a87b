package com.torbelio.android.hotel;

/**
 * Static map settings of the hotel info card.
 */
public class Consts {

    /** Mapbox static image API, marker overlay follows. */
    public static final String URL_GET_MAPIMAGE_BY_MAPBOXAPI = "https://api.mapbox.com/styles/v1/mapbox/streets-v10/static/url-";
    public static final String URL_ICON = "https://static.qyer.com/images/hotel/map_marker.png";
    /** No key ships with the app; the host supplies none here. */
    public static final String MAPBOX_KEY_DEBUG = "";
}
