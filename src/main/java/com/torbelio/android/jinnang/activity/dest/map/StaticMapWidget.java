/*
 * Builds a fixed map view once in onCreateView; afterwards invalidate only moves its camera
 * through MapControl.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.bean.map.MapControl;

import org.osmdroid.views.MapView;

/**
 * A map picture of a place: the map at a position and zoom, not moved by touch (the row that
 * holds it takes the taps).
 */
public class StaticMapWidget extends ExLayoutWidget {

    private MapView mMapView;
    private MapControl mMapControl;

    public StaticMapWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The map takes no touches, so the taps reach the row that holds it.
        mMapView = new MapView(activity, 256, new OsmResourceImpl(activity)) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return false;
            }
        };
        mMapView.setMinimumHeight(DensityUtil.dip2px(160));
        mMapControl = new MapControl(mMapView);
        // Zoom gestures and zoom buttons are off too, so the zoom set by invalidate stays.
        mMapView.setMultiTouchControls(false);
        mMapView.setBuiltInZoomControls(false);
        return mMapView;
    }

    /**
     * Shows the map centred on the position at the zoom level.
     */
    public void invalidate(double lon, double lat, int zoom) {
        // Note the argument order: invalidate takes longitude first, MapControl latitude first.
        // Example: invalidate(116.4, 39.9, 12) centres on latitude 39.9, longitude 116.4.
        mMapControl.moveCameraToPositionAndZoom(lat, lon, zoom);
    }
}
