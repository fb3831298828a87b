// Stand-in for the Baidu map SDK's projection between screen points and coordinates (the Baidu
// map SDK is not served here). A plain flat projection: the view's centre is the camera target,
// and each pixel spans 360 / (256 * 2^zoom) degrees in both directions.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapView view;
    private final MapStatus status;

    Projection(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    private double degreesPerPixel() {
        return 360d / (256d * Math.pow(2, status.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double step = degreesPerPixel();
        double lng = status.target.longitude + (point.x - view.getWidth() / 2d) * step;
        double lat = status.target.latitude - (point.y - view.getHeight() / 2d) * step;
        return new LatLng(Math.max(-90, Math.min(90, lat)), lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double step = degreesPerPixel();
        int x = (int) Math.round(view.getWidth() / 2d + (latLng.longitude - status.target.longitude) / step);
        int y = (int) Math.round(view.getHeight() / 2d - (latLng.latitude - status.target.latitude) / step);
        return new Point(x, y);
    }
}
