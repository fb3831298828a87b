/*
 * Shows hotels near one anchor POI on an AMap 2D map through QaMapActivity's hooks. startActivity
 * packs the anchor PoiDetail, city ID, colours, icon type and from_key into the Intent, and
 * initData reads them and picks marker icons. initContentView then requests nearby hotels using
 * the anchor's ID and coordinates, and the callback adds a marker per shown hotel plus one for the
 * anchor before framing them all. Hotel markers carry a PoiMapDetail and are highlighted and
 * opened as hotels. A marker holding any other object shows poiDetail's details, and one holding a
 * PoiDetail opens PoiDetailActivity.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelListDetailAcitivty;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.dest.MapNearHotle;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class NearHotelListMapActivity extends QaMapActivity {

    String cityId;
    PoiDetail poiDetail;
    List<PoiMapDetail> poiData;

    private int icon_normal = R.drawable.ic_map_recommend;// 普通图标
    private int icon_pressed = R.drawable.ic_map_recommend_pressed;// 点击图标
    private int icon_planto = R.drawable.ic_map_planto;// 普通图标
    private int icon_planto_pressed = R.drawable.ic_map_planto_pressed;// 点击图标
    /**
     * Fixed icon for the anchor's marker; initPoiIcon never changes it.
     */
    private int icon_defult = R.drawable.ic_map_recommend_pressed;

    /**
     * initPoiIcon accepts only type codes 1 to 6; 0 or any other value keeps the declared
     * recommend and planned icons.
     */
    public static final int MAP_POI_TYPE_NORMAL = 0;
    public static final int MAP_POI_TYPE_ACTIVITY = 1;
    public static final int MAP_POI_TYPE_FOOD = 2;
    public static final int MAP_POI_TYPE_HOTLE = 3;
    public static final int MAP_POI_TYPE_SCENIC = 4;
    public static final int MAP_POI_TYPE_SHOPPING = 5;
    public static final int MAP_POI_TYPE_SHOPPING_ACTIVTY = 6;

    /**
     * Passed on to HotelListDetailAcitivty when a hotel opens in the native detail screen.
     */
    String from_key;
    boolean isReload = false;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        poiDetail = (PoiDetail) getIntent().getSerializableExtra("data");
        // Missing colour extras default to 0.
        title_color = getIntent().getIntExtra("title_color", 0);
        statusbar_color = getIntent().getIntExtra("statusbar_color", 0);
        cityId = getIntent().getStringExtra("cityId");
        from_key = getIntent().getStringExtra("from_key");
        initPoiIcon(getIntent().getIntExtra("iconType", 0));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        getNetData();
        addInforContentView(null, 0, 0);
    }

    @Override
    public void reload() {
        super.reload();
        isReload = true;
        getNetData();
    }

    /**
     * 获取地图界面中需要的POI点数据
     */
    private void getNetData() {

        showLoadingView();
        // poiDetail must be non-null here, since its ID, latitude and longitude build the request;
        // hotels come from result.getEntry(), and a null or empty entry list shows the empty view.
        executeHttpTask(1, MapHttpUtil.getNearHotleMap(cityId, poiDetail.getId() + "", poiDetail.getLat(), poiDetail.getLng(), QaApplication.getUserManager().getUserToken()), new QyerJsonListener<MapNearHotle>
                (MapNearHotle.class) {

            @Override
            public void onTaskResult(MapNearHotle result) {
                removeLoadingView();
                if (CollectionUtil.isEmpty(result.getEntry())) {
                    showEmptyView();
                } else {
                    if (isReload) {
                        clearView();
                    }
                    poiData = result.getEntry();
                    showMap();
                    clearView();
                }
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                removeLoadingView();
                showErroView();
            }
        });
    }

    /**
     * Example: iconType 3 swaps the normal and pressed icons for MapUtil's type-3 icons at index 2
     * and the planned pair for those at index 0; iconType 0 or 7 leaves the fields as declared.
     */
    private void initPoiIcon(int type) {

        LogMgr.i("type:" + type);

        if (type > 0 && type <= 6) {

            MapUtil mapUtil = new MapUtil();

            mapUtil.init(type);
            icon_normal = mapUtil.getMarkerIcon(2);
            icon_pressed = mapUtil.getPressedIcon(2);

            icon_planto = mapUtil.getMarkerIcon(0);
            icon_planto_pressed = mapUtil.getPressedIcon(0);



        }
    }


    /**
     * 把Poi数据添加到地图中
     */
    private void showMap() {
        float anchorY = 0;// 锚点Y坐标
        for (PoiMapDetail item : poiData) {
            if (item.isShow()) {

                if (item.isPlanto()) {
                    item.setIcon(icon_planto);
                    item.setIcon_pressed(icon_planto_pressed);
                    anchorY = 1.0f;

                } else {
                    // Every non-planned hotel uses the same icon pair and the bottom-centre
                    // anchor, with no recommend distinction.
                    item.setIcon(icon_normal);
                    item.setIcon_pressed(icon_pressed);
                    anchorY = 1.0f;
                }

                Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(item.getIcon())).anchor(0.5f, anchorY));
                marker.setObject(item);
                marker.setPosition(new LatLng(item.getmLatitude(), item.getmLongitude()));
                addMarker(marker);
            }
        }

        /**
         * 添加中心位置
         */
        addMarker(addPoi(poiDetail, icon_defult, 1f));

        // Runs even when no hotel is shown, because the anchor marker is always added just above.
        showFirstPoi();//移动到中心
        showLocationBtn();
    }

    @Override
    protected void showFirstPoi() {
        // Bounds include every hotel in poiData, shown or not, plus the anchor; each getLat and
        // getLng string must parse as a double.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (PoiMapDetail poi : poiData) {
            b.include(new LatLng(Double.parseDouble(poi.getLat()), Double.parseDouble(poi.getLng())));
        }

        b.include(new LatLng(Double.parseDouble(poiDetail.getLat()), Double.parseDouble(poiDetail.getLng())));

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 10));
        // After fitting the bounds, movieCamera is called with the anchor's position and false, so
        // the anchor is the target of the final camera step.
        movieCamera(new LatLng(Double.parseDouble(poiDetail.getLat()), Double.parseDouble(poiDetail.getLng())), false);
    }

    @Override
    public void reFreashMarker(Marker marker) {
        try {
            resetMarker();
            if (marker.getObject() instanceof PoiMapDetail) {
                PoiMapDetail poi = (PoiMapDetail) marker.getObject();

                // The highlight always uses the icon_pressed field, not the pressed icon stored on
                // the item.
                marker.setIcon(BitmapDescriptorFactory.fromResource(icon_pressed));
                aMap.invalidate();

                // Hotels pass null for the visit text and -1 as grade.
                updateInforView(poi.getPhoto(), poi.getCnname(), poi.getEnname(), null, -1, true);
            } else {
                // Markers without a PoiMapDetail show the anchor's name, photo, grade and visit
                // count with the 人去过 suffix.
                updateInforView(poiDetail.getPhoto(), poiDetail.getChinesename(), poiDetail.getEnglishname(), poiDetail.getBeentocounts() + "人去过", poiDetail.getGrade(), true);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInforViewClick() {
        try {
            // The anchor opens PoiDetailActivity. Any other marker is cast to PoiMapDetail and
            // opens either the hotel link in WebBrowserActivity or the native hotel detail, as
            // UmengAgent.isWebHotel decides. Exceptions, such as a failed cast or a null
            // showMarker, are swallowed.
            if (showMarker.getObject() instanceof PoiDetail) {
                PoiDetailActivity.startActivity(this, ((PoiDetail) showMarker.getObject()).getId() + "");
            } else {
                if (UmengAgent.isWebHotel()) {
                    WebBrowserActivity.startActivityForHotel(this, ((PoiMapDetail) showMarker.getObject()).getLink());
                } else {
                    HotelListDetailAcitivty.startActivityById(this, ((PoiMapDetail) showMarker.getObject()).getId(), from_key);
                }
            }
        } catch (Exception e) {
        }
    }

    /*
     * 恢复所有的marker图标
     */
    protected void resetMarker() {
        for (Marker qaMarker : markerList) {
            // Markers whose object is not a PoiMapDetail, such as the anchor, are skipped and keep
            // their current icon.
            if (qaMarker.getObject() instanceof PoiMapDetail) {
                qaMarker.setIcon(BitmapDescriptorFactory.fromResource(((PoiMapDetail) qaMarker.getObject()).getIcon()));
            }
        }
    }


    /**
     * cityCNName becomes the title after TextUtil.filterNull; the keys must match those read in
     * initData.
     */
    public static void startActivity(Activity act, PoiDetail poi, String cityCNName, String cityId, int title_color, int statusbar_color, int iconType, String from_key) {
        Intent intent = new Intent(act, NearHotelListMapActivity.class);
        intent.putExtra("data", poi);
        intent.putExtra("title_color", title_color);
        intent.putExtra("statusbar_color", statusbar_color);
        intent.putExtra("iconType", iconType);
        intent.putExtra("cityId", cityId);
        intent.putExtra("from_key", from_key);
        intent.putExtra("title", TextUtil.filterNull(cityCNName));
        act.startActivity(intent);
    }
}
