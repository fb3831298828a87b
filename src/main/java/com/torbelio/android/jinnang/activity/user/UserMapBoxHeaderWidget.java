/*
 * Header widget that inflates a map view and forwards the host's resume, pause and destroy calls
 * to it. Once the map has loaded, it turns off the compass, tilt and rotate gestures and clamps
 * the zoom. invaliteData switches to another user: it removes the country layers recorded in
 * countryColorMap, then fetches that user's footprint countries. When mapboxMap and its style are
 * present, it builds a country-to-colour map through MapColorUtils and adds it as coloured layers.
 * The map saved in countryColorMap is what the next removal uses, which keeps each add paired with
 * a remove.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.LogMgr;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.MapColorUtils;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class UserMapBoxHeaderWidget extends ExLayoutWidget {
    private static final String CALLOUT_LAYER_ID = "CALLOUT_LAYER_ID";
    View mContentView;
    @BindView(R.id.mapView)
    MapView mapView;

    MapboxMap mapboxMap;
    Style styleLocal;
    /**
     * Country-to-colour map from the last successful add; it is null until then, which makes
     * removeAllSymBol do nothing.
     */
    private HashMap<String, String> countryColorMap;

    BaiduMap mBaiduMap;

    private String userId;

    public UserMapBoxHeaderWidget(Activity activity, String userId) {
        super(activity);

        this.userId = userId;
    }

    public MapView getMapView() {
        return mapView;
    }

    @Override
    protected View onCreateView(Activity activity, Object... param) {
        mContentView = activity.getLayoutInflater().inflate(R.layout.view_user_mapbox_header, null);
        ButterKnife.bind(this, mContentView);
        // Starts the map view's lifecycle, which the later onResume, onPause and onDestroy calls
        // continue.
        mapView.onCreate(null, null);

        mBaiduMap = mapView.getMap();
        // Gesture and zoom settings are applied only after the map reports that it has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                initMapSetting();
            }
        });
        return mContentView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // These null checks cover lifecycle calls that arrive before onCreateView has bound
        // mapView.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Removal comes first, so the old user's layers are cleared before the new user's countries
     * are requested.
     */
    public void invaliteData(String userId) {
        this.userId = userId;
        removeAllSymBol();
        doLoadAllCountry();
    }

    /***
     * 初始化地图
     */
    public void initMapSetting() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        //设置俯仰角不可用
        uiSettings.setOverlookingGesturesEnabled(false);
        //设置旋转手势不可用
        uiSettings.setRotateGesturesEnabled(false);


        // Limits zoom to the range 1 to 3.5.
        mBaiduMap.setMaxAndMinZoomLevel(3.5f,1);
    }
    /***
     * 加载当前用户足迹数据
     */
    private void doLoadAllCountry() {
        // Requests page 1 with up to 250 countries.
        QyerRequest countryRequest = QyerReqFactory.newGet(HttpApi.URL_USER_BEEN_COUNTRY, FootprintCountry.class, UserHtpUtil.getFootPrintParams(userId, 1, 250, false));
        JoyHttp.getLauncher().launchRefreshOnly(countryRequest)
                .subscribe(new Action1<List<FootprintCountry>>() {
                    @Override
                    public void call(List<FootprintCountry> footprintResults) {
                        // A null result is dropped, which leaves the map without country layers.
                        if(footprintResults!=null) {
                            addGeoJsonSourceToMap(footprintResults);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(final JoyError error) {
                        super.call(error);
                    }
                });
    }
    private void addGeoJsonSourceToMap(List<FootprintCountry> footprintCountries) {
        // Any error while changing the style is logged and swallowed, so a map failure does not
        // reach the caller.
        try {
            if(mapboxMap!=null&&footprintCountries!=null) {
                Style style = mapboxMap.getStyle();
                if(style!=null) {
                    countryColorMap = MapColorUtils.addMapCountryLayers(footprintCountries);
                    MapColorUtils.addCountryColorSourceLayer(style,countryColorMap);
                }
            }
        } catch (Throwable throwable) {
            LogMgr.e("Couldn't add GeoJsonSource to map - %s", throwable.getMessage());
        }

    }

    private void removeAllSymBol() {
        if(mapboxMap!=null&&countryColorMap!=null) {
            MapColorUtils.removeSourceLayer(mapboxMap.getStyle(),countryColorMap);
        }
    }
}
