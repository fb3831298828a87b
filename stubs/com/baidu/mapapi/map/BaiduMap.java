// Stand-in for the Baidu map SDK's BaiduMap (the Baidu map SDK is not served here).
// No map is drawn or fetched. It keeps the camera status, makes each overlay from its options,
// and reports itself loaded once its view has been laid out. Camera changes only set the status;
// there are no gestures, so no click or status-change callbacks ever come, and the listener
// setters, UI switches and info windows are no-ops.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 4);
    private float maxZoom = 21;
    private float minZoom = 3;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        // A plain map has nothing to load: it is ready once its view has been laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setStatus(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setStatus(update.applyTo(status));
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setStatus(update.applyTo(status));
    }

    private void setStatus(MapStatus next) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        status = new MapStatus(next.target != null ? next.target : status.target, zoom);
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public void clear() {
    }

    public void hideInfoWindow() {
    }

    public Projection getProjection() {
        return new Projection(view, status);
    }
}
