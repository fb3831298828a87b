// Stand-in for the Baidu map SDK's Marker (the Baidu map SDK is not served here).
// A plain holder of a marker's position, icon and z-index; nothing is drawn, so showing an info
// window is a no-op.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private static int nextId;

    private final int id;
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    Marker(MarkerOptions options) {
        id = ++nextId;
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        extraInfo = options.extraInfo;
    }

    public int getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }
}
