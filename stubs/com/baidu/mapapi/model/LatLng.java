// Stand-in for the Baidu map SDK's LatLng (the Baidu map SDK is not served here).
// A plain holder of a latitude and a longitude in degrees.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng lat = " + latitude + ", lng = " + longitude;
    }
}
