/*
 * Nearby-map version of MapCityPoiActivity that shows a single POI. It hides the area loading
 * label, the title "more" view, the pager and the top bar, and it removes the map view's margins.
 * When the map loads, it draws a marker for the POI passed in the intent. Its static startActivity
 * opens MapPoiNearbyNewActivity, not this class.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rentalor.util.ViewUtil;
import com.rentalor.utillib.Arrays;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.torbelio.android.jinnang.bean.map.MapPoi;

import java.util.ArrayList;

/**
 * 周边地图
 */

public class MapPoiNearbyActivity extends MapCityPoiActivity {

    private String cityId;
    private MapPoi poi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        ViewUtil.goneView(tvLoadingByArea);
        ViewUtil.goneView(getTitleMoreView());
    }

    @Override
    protected void initData() {
        isNeedSort = false;
        // The extra keys "id" and "data01" match the ones MapPoiNearbyNewActivity.startActivity
        // writes.
        cityId = getIntent().getStringExtra("id");
        poi = getIntent().getParcelableExtra("data01");
    }

    @Override
    protected void initContentView() {
        // The inherited fragment list is set to an empty list before the parent builds its
        // content.
        fragmentList = new ArrayList<>();
        super.initContentView();

        ((CoordinatorLayout.LayoutParams) mapView.getLayoutParams()).setMargins(0, 0, 0, 0);
        ViewUtil.goneView(viewPager);
        ViewUtil.goneView(llTopView);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        initMapSetting(mapboxMap);
        initLayerStaticImage();
        // Draws a marker list that holds only the POI from the intent.
        refreshMapMark(Arrays.asList(new MapPoi[]{poi}), true);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
    }

    @Override
    protected void setSymbolSelectLocation(LatLng location) {
        // Centres the map on the selected location at zoom 14, with a 1000 ms animation.
        MapStatus mMapStatus = new MapStatus.Builder().target(
                location).zoom(14f).build();
        mapboxMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(mMapStatus), 1000);

    }

    /**
     * Delegates to MapPoiNearbyNewActivity, so callers land on that activity with the same extras.
     */
    public static void startActivity(Context context, MapPoi poi, String id) {
        MapPoiNearbyNewActivity.startActivity(context, poi, id);
    }
}
