/*
 * Builds a map screen around a lazily created full-size RelativeLayout whose first child is an
 * osmdroid MapView. The subclass's layout and any extra views are stacked above the map.
 * getMapContent or setMapContent has to run before initMap, which otherwise returns without doing
 * anything, and before addSubView, which needs the container.
 */
package com.torbelio.android.lib.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.lib.map.GoogleTileSource;
import com.torbelio.android.lib.map.QyerMapOverlayItem;
import com.torbelio.android.lib.map.QyerMapUtil;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.events.MapListener;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.views.MapView;

public abstract class QyerMapActivity extends QyerActivity implements MapListener {

    MapView mapView;
    float touchx, touchy;
    RelativeLayout contentView = null;
    private QyerMapOverlayItem selectMark;


    /**
     * Later calls return the same container, so the map is created only once; the 256 passed to
     * MapView is its tile size in pixels.
     */
    public RelativeLayout getMapContent() {
        if (contentView != null)
            return contentView;
        contentView = new RelativeLayout(this);
        LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(contentLp);

        mapView = new MapView(this, 256, new DefaultResourceProxyImpl(this));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mapView, lp);
        return contentView;
    }

    public void setMapContent(int layoutId) {
        setMapContent(ViewUtil.inflateLayout(layoutId));
    }

    /**
     * Added after the map, the view draws on top of it; calling this again adds another view to
     * the same container.
     */
    public void setMapContent(View view) {
        contentView = getMapContent();
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(view, rllp);
        super.setContentView(contentView);
    }

    public void addSubView(View view, LayoutParams layoutParams) {
        contentView.addView(view, layoutParams);
    }

    /**
     * The index counts the container's children, with the map starting at 0, so index 0 places the
     * view beneath the map.
     */
    public void addSubView(View view, int index, LayoutParams layoutParams) {
        contentView.addView(view, index, layoutParams);
    }

    public void initMap(ITileSource tileSource) {
        if (mapView == null) {
            return;
        }
        // A null tile source falls back to the default Google tile source.
        if (tileSource != null) {
            mapView.setTileSource(tileSource);
        } else {

            tileSource = GoogleTileSource.getDefultGoogleTileSource();
            mapView.setTileSource(tileSource);
        }

        mapView.setTilesScaledToDpi(true);
        mapView.setMinZoomLevel(3);
        // 是否支持多点触控
        mapView.setMultiTouchControls(true);
    }

    /**
     * Null until getMapContent has run.
     */
    public MapView getMapView() {
        return mapView;
    }

    private boolean ontouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchx = ev.getX();
            touchy = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (QyerMapUtil.compareFloatData(touchx, ev.getX()) && QyerMapUtil.compareFloatData(touchy, ev.getY())) {
                return true;
            }
        }
        return false;
    }


}
