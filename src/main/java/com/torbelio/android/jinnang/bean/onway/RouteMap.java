/*
 * Holds a map row's centre and zoom, set once through the constructor. With no setters and no
 * no-arg constructor, a RouteMap cannot be changed through its own methods after it is built.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * The map row of the route: where it is centred and its zoom.
 */
public class RouteMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;
    private double lon;
    private int zoom;

    public RouteMap(double lat, double lon, int zoom) {
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getZoom() {
        return zoom;
    }
}
