/*
 * Base screen for the destination maps: a map view sits above a bottom sheet that holds a view
 * pager, and this class wires the map, lifecycle and location behavior that its subclasses share.
 * onCreate inflates the layout and gets the map. initContentView binds the views, attaches the
 * bottom-sheet behavior and starts a one-shot location request. Once the map reports it has
 * loaded, initMapSetting turns off the compass, tilt and rotation and registers this class for
 * clicks and status changes. The locate button asks for permissions, then centers the map on a
 * fresh fix with a marker, and three switch methods choose which header row is visible.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.StatusBarUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.animation.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class MapBaseActivity extends BaseUiActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapLoadedCallback {

    /**
     * Bundle passed to onCreate; null on a fresh start.
     */
    Bundle savedInstanceState;

    @BindView(R.id.llBottomView)
    LinearLayout llBottomView;
    @BindView(R.id.llTopView)
    LinearLayout llTopView;
    @BindView(R.id.viewPager)
    ExViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.biuButton)
    ImageView biuButton;
    @BindView(R.id.rlMapFootDiv)
    View rlMapFootDiv;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivGetLocation)
    View ivGetLoaction;

    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.postBiuButtonTip)
    TextView postBiuButtonTip;
    @BindView(R.id.postBiuButton)
    TextView postBiuButton;

    @BindView(R.id.guidePostBiu)
    LinearLayout guidePostBiu;
    /**
     * Map controller taken from mapView in onCreate; every map helper below reads it, so they all
     * assume onCreate has run.
     */
    BaiduMap mapboxMap;

    /**
     * Attached to llBottomView in initContentView; onBackPressed checks it for null in case that
     * has not happened yet.
     */
    ViewPagerBottomSheetBehavior behavior;

    /**
     * Created lazily and shared by getLocation and enableLocationComponent.
     */
    RxPermissions rxPermissions;

    /**
     * Tallest pager height: the screen minus the title bar, the navigation bar and two status-bar
     * heights, e.g. 1920 − 144 − 126 − 2×72 = 1506 px.
     */
    int maxHeight = DimenCons.SCREEN_HEIGHT - DimenCons.TITLE_BAR_HEIGHT - DimenCons.NAVIGATION_BAR_HEIGHT - DimenCons.STATUS_BAR_HEIGHT * 2;
    /**
     * Starting pager height, applied in initContentView.
     */
    int minHeight = DimenCons.DP(270.0F);
    int height = DimenCons.DP(235.0F);
    /**
     * Tab titles, paired by index with the category id strings in cate and the icons in mark and
     * markSelect.
     */
    String[] cateTitle = new String[]{"景点", "美食", "购物", "活动"};
    String[] cate = new String[]{"151", "78", "147", "152,153,154,155,156"};
    /**
     * Numbered marker icons; mark123Select holds the selected look at the same index.
     */
    int[] mark123 = new int[]{R.drawable.ic_map_mark_1, R.drawable.ic_map_mark_2, R.drawable.ic_map_mark_3};
    int[] mark123Select = new int[]{R.drawable.ic_map_mark_1_select, R.drawable.ic_map_mark_2_select, R.drawable.ic_map_mark_3_select};
    int[] mark = new int[]{R.drawable.ic_map_mark_poi, R.drawable.ic_map_mark_food, R.drawable.ic_map_mark_shoping, R.drawable.ic_map_mark_action};
    int[] markSelect = new int[]{R.drawable.ic_map_mark_poi_select, R.drawable.ic_map_mark_food_select, R.drawable.ic_map_mark_shoping_select, R.drawable.ic_map_mark_action_select};

    int tabPosition = 0;

    /**
     * Bound to the locate button; each tap reruns the permission request and a forced location
     * fix.
     */
    @OnClick(R.id.ivGetLocation)
    void OnClick(View view) {
        enableLocationComponent();
    }

    /**
     * mapView is read right after setContentView, so the view binding in initContentView must
     * already have run by then; map settings wait for the loaded callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.act_map_citypoi);
        mapboxMap = mapView.getMap();
        mapboxMap.setOnMapLoadedCallback(this);
        StatusBarUtil.setDarkMode(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Order matters: views are bound before the behavior is taken from llBottomView and before
     * setViewPagerHeight reads viewPager's layout params.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        behavior = ViewPagerBottomSheetBehavior.from(llBottomView);
        setViewPagerHeight(minHeight);
        getLocation();
    }

    /**
     * Runs from onMapLoaded. It disables compass, overlooking and rotation gestures and makes this
     * activity the click and status-change listener, so the callbacks below receive those events
     * unless a subclass overrides them.
     */
    public void initMapSetting(BaiduMap mapboxMap) {
        mapboxMap.getUiSettings().setCompassEnabled(false);
        mapboxMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);

        mapboxMap.setOnMapClickListener(this);
        mapboxMap.setOnMapStatusChangeListener(this);
    }

    @Override
    public void onMapLoaded() {
        initMapSetting(mapboxMap);
    }

    @Override
    public void onMapClick(LatLng point) {

    }

    /**
     * Returns the marker's position, or (0, 0) for a null marker, so callers never get null back.
     */
    protected LatLng convertToLatLng(Marker feature) {
        if (feature != null) {
            return feature.getPosition();
        } else {
            return new LatLng(0, 0);
        }
    }

    /**
     * The map callbacks from here to onMapStatusChangeFinish do nothing in this class; subclasses
     * override the ones they need.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    /**
     * Map view lifecycle is forwarded from onResume, onPause, onDestroy and onSaveInstanceState;
     * the null checks cover a map view that was never bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    /**
     * Back first collapses an expanded bottom sheet. A later press, with the sheet not expanded,
     * leaves the screen and finishes after any shared-element transition.
     */
    @Override
    public void onBackPressed() {
        if (behavior != null && behavior.isExpanDed()) {
            // collapse the bottom sheet instead of leaving
            behavior.setState(4);
        } else {
            super.onBackPressed();
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Detaches the map click listener and unregisters the listener that getLocation handed to the
     * app-wide location helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapboxMap != null)
            mapboxMap.setOnMapClickListener(null);
        if (mapView != null)
            mapView.onDestroy();
        if (null != locationListener) {
            QaApplication.getLocationUtil().removeQyerLocationListener(locationListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    /**
     * Created by getLocation and kept so onDestroy can unregister it; null if getLocation never
     * ran.
     */
    private LocationUtil.QyerLocationListener locationListener;

    /**
     * Requests coarse and fine location. RxPermissions emits true only when both are granted, and
     * only then is a single fix requested with locationListener, whose callbacks do nothing here.
     */
    public void getLocation() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        locationListener = new LocationUtil.QyerLocationListener() {
            @Override
            public void onLocationFailed(int code) {
            }

            @Override
            public void onLocationSuccess(final BDLocation location) {

            }
        };
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    QaApplication.getLocationUtil().getOnceLocation(locationListener);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Converts screen pixel (0, 0) to a geographic point, which is the map's top-left corner.
     */
    public LatLng getLeftTopLatLng() {
        return mapboxMap.getProjection().fromScreenLocation(new Point(0, 0));
    }

    /**
     * Uses the map view's size as the bottom-right pixel, e.g. a 1080×1600 view maps point (1080,
     * 1600); before layout both are 0, and this returns the same point as the top-left.
     */
    public LatLng getRightBottomLatLng() {
        return mapboxMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight()));
    }

    /**
     * The cast requires viewPager to sit in a LinearLayout; the early return when the height is
     * unchanged skips a needless layout pass.
     */
    public void setViewPagerHeight(int height) {
        LogMgr.e("setViewPagerHeight  height: " + height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        if (height == layoutParams.height)
            return;
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Unlike getLocation, this forces a new fix and moves the map there on success; a refusal
     * shows a toast instead.
     */
    private void enableLocationComponent() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    QaApplication.getLocationUtil().getOnceLocationForce(new LocationUtil.QyerLocationListener() {
                        @Override
                        public void onLocationSuccess(final BDLocation location) {
                            moveToLocationAddMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                        }

                        @Override
                        public void onLocationFailed(int code) {

                        }
                    });
                } else {
                    showToast(R.string.u_sure_location);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Adds a clickable location icon at zIndex 1, then animates the camera to that point at zoom
     * 12 over 300 ms.
     */
    private void moveToLocationAddMarker(final LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.clickable(true);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));
        options.zIndex(1);
        mapboxMap.addOverlay(options);

        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(12).build();
        mapboxMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus), 300);
    }

    /**
     * Each switch method shows exactly one of tabLayout, tvName and rlMapFootDiv and hides the
     * other two: tabs for city POIs, the name line for biu POIs, the footer for footprints.
     */
    public void switchCityPoiMap() {
        ViewUtil.showView(tabLayout);
        ViewUtil.goneView(tvName);
        ViewUtil.goneView(rlMapFootDiv);
    }

    public void switchBiuPoiMap() {
        ViewUtil.goneView(tabLayout);
        ViewUtil.showView(tvName);
        ViewUtil.goneView(rlMapFootDiv);
    }

    public void switchFootPrintMap() {
        ViewUtil.goneView(tabLayout);
        ViewUtil.goneView(tvName);
        ViewUtil.showView(rlMapFootDiv);
    }
}
