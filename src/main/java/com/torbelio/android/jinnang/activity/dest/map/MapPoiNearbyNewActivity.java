/*
 * Shows one POI from the intent on a full-screen Baidu MapView. onCreate creates the map view and
 * makes it the whole content. initContentView waits for the map to load, then showEventDetail
 * draws the marker and centres on it. Tapping the marker opens an info window, and tapping that
 * window hands the coordinates to an external map app. The resume, pause and destroy callbacks are
 * forwarded to the MapView.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.StatusBarUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapPoi;

/**
 * 周边地图
 */

public class MapPoiNearbyNewActivity extends BaseUiActivity {

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Chooses the marker icon: an empty cityId gives the selected hotel icon, and anything else
     * gives the selected POI icon.
     */
    private String cityId;
    private MapPoi poi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        // Makes the status bar transparent and dark-styled so the map shows behind it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Destroys any map view already held before a new one replaces it.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        mMapView = new MapView(this);
        mMapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(mMapView);
    }

    @Override
    protected void initData() {
        cityId = getIntent().getStringExtra("id");
        poi = getIntent().getParcelableExtra("data01");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        goneView(getTitleMoreView());
    }

    @Override
    protected void initContentView() {
        // Needs mMapView, which onCreate creates.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // Markers and camera moves are delayed until the map reports that it has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showEventDetail();
            }
        });
    }

    /**
     * Builds the card view from the marker's "bean" extra. The info window that is showing is
     * hidden first, so only one is visible. A -34dp y offset lifts the window above the marker
     * icon, and the camera then pans to the marker.
     */
    private void showMarkerInfoWindow(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        MapPoi mapDetail = bundle.getParcelable("bean");
        View infoWindow = MapOverlaysFactory.createInfoWindowView(MapPoiNearbyNewActivity.this, marker);

        //增加事件
        infoWindow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the POI's name, not its Chinese name, to the external map; the window is
                // hidden after the launch.
                toMap(MapPoiNearbyNewActivity.this, mapDetail.getLat(), mapDetail.getLng(), mapDetail.getName());
                mBaiduMap.hideInfoWindow();
            }
        });
        mBaiduMap.hideInfoWindow();
        final int yOffset = DensityUtil.dip2px(-34f);
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, marker.getPosition(), yOffset);
        marker.showInfoWindow(mInfoWindow);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        mBaiduMap.animateMapStatus(update);
    }

    /**
     * Tries the installed map app first; on any exception it prints the stack trace and opens a
     * web map that gets only the name.
     */
    private void toMap(Activity activity, double lat, double lng, String name) {
        try {
            MapUtil.startMapApp(activity, lat, lng, name);
        } catch (Exception Ee) {
            Ee.printStackTrace();
            MapUtil.startGoogleMapWeb(activity, name);
        }
    }

    /**
     * Marker icons are loaded from drawables once for each activity instance.
     */
    private BitmapDescriptor hotelMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_hotel);
    private BitmapDescriptor hotelMarkerIconSelect = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_hotel_select);
    private BitmapDescriptor poiMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_poi);
    private BitmapDescriptor poiMarkerIconSelect = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_poi_select);
    /**
     * 详情
     */
    public void showEventDetail() {
        // Clearing the map and removing the listener before adding them again keeps a repeated
        // call from stacking duplicate markers or registering the same click listener twice.
        mBaiduMap.clear();

        mBaiduMap.removeMarkerClickListener(markerClickListener);
        if (poi != null) {

            BitmapDescriptor bitmap;
            if (TextUtil.isEmpty(cityId)) {
                bitmap = hotelMarkerIconSelect;
            } else {
                bitmap = poiMarkerIconSelect;
            }
            // The marker stores the POI under "bean", which showMarkerInfoWindow and
            // MapOverlaysFactory.createInfoWindowView need later.
            mBaiduMap.addOverlay(MapOverlaysFactory.createMarkerOptions("navigation", 0, new LatLng(poi.getLat(), poi.getLng()), bitmap, 1, poi));
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(poi.getLat(), poi.getLng()));
            mBaiduMap.animateMapStatus(update);
        }
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函, 当点中底图空白处时，会触发该回调事件
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                // Tapping blank map space closes any open info window.
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            @Override
            public void onMapPoiClick(com.baidu.mapapi.map.MapPoi poi) {

            }
        });
    }

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            showMarkerInfoWindow(marker);

            // Returning true marks the marker click as handled.
            return true;
        }
    };

    //生命周期管理
    @Override
    protected void onResume() {
        if (mMapView != null) {
            // The MapView is resumed before the base activity; onPause and onDestroy forward in
            // the same way.
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Writes the POI under "data01" and the city id under "id", the keys initData reads.
     */
    public static void startActivity(Context activity, MapPoi poi, String id) {

        Intent intent = new Intent(activity, MapPoiNearbyNewActivity.class);
        intent.putExtra("data01", poi);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
