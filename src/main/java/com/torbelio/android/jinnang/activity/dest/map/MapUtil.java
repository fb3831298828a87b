package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;

import com.amap.api.maps2d.model.Marker;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Map helpers of the destination pages: showing a POI (or a map marker) in a map app or on the
 * Google Maps web site, and turning route stops and map points into POIs.
 */
public class MapUtil {

    /**
     * The marker icons of the set chosen by {@link #init(int)}, by slot: 0 a place the user plans
     * to go, 1 a place the user has been, 2 a recommended place, 3 another place, 4 the place the
     * map is about, 5 the place a nearby search starts from, 6 a hotel.
     */
    private int[] markerIcons;
    private int[] pressedIcons;

    /**
     * Chooses the icon set of a POI type ({@link MapActivity}'s MAP_POI_TYPE_*); any other type
     * gets the plain set.
     */
    public void init(int type) {
        int recommend = R.drawable.ic_map_recommend;
        int recommendPressed = R.drawable.ic_map_recommend_pressed;
        int normal = R.drawable.ic_map_poi;
        int normalPressed = R.drawable.ic_map_poi_pressed;
        switch (type) {
            case MapActivity.MAP_POI_TYPE_ACTIVITY:
                recommend = R.drawable.ic_map_pin_cate_act_rec_nor;
                recommendPressed = R.drawable.ic_map_pin_cate_act_rec_pre;
                normal = R.drawable.ic_map_pin_cate_act_nor;
                normalPressed = R.drawable.ic_map_pin_cate_act_pre;
                break;
            case MapActivity.MAP_POI_TYPE_FOOD:
                recommend = R.drawable.ic_map_pin_cate_food_rec_nor;
                recommendPressed = R.drawable.ic_map_pin_cate_food_rec_pre;
                normal = R.drawable.ic_map_pin_cate_food_nor;
                normalPressed = R.drawable.ic_map_pin_cate_food_pre;
                break;
            case MapActivity.MAP_POI_TYPE_HOTLE:
                recommend = R.drawable.ic_map_mark_hotel;
                recommendPressed = R.drawable.ic_map_mark_hotel_select;
                normal = R.drawable.ic_map_mark_hotel;
                normalPressed = R.drawable.ic_map_mark_hotel_select;
                break;
            case MapActivity.MAP_POI_TYPE_SCENIC:
                recommend = R.drawable.ic_map_pin_cate_view_rec_nor;
                recommendPressed = R.drawable.ic_map_pin_cate_view_rec_pre;
                normal = R.drawable.ic_map_pin_cate_view_nor;
                normalPressed = R.drawable.ic_map_pin_cate_view_pre;
                break;
            case MapActivity.MAP_POI_TYPE_SHOPPING:
            case MapActivity.MAP_POI_TYPE_SHOPPING_ACTIVTY:
                recommend = R.drawable.ic_map_pin_cate_shop_rec_nor;
                recommendPressed = R.drawable.ic_map_pin_cate_shop_rec_pre;
                normal = R.drawable.ic_map_pin_cate_shop_nor;
                normalPressed = R.drawable.ic_map_pin_cate_shop_pre;
                break;
            default:
                break;
        }
        markerIcons = new int[]{R.drawable.ic_map_planto, R.drawable.ic_map_pin_poi_nor, recommend, normal,
                R.drawable.ic_map_recommend, R.drawable.ic_map_mark_poi, R.drawable.ic_map_mark_hotel};
        pressedIcons = new int[]{R.drawable.ic_map_planto_pressed, R.drawable.ic_map_pin_poi_pre, recommendPressed,
                normalPressed, R.drawable.ic_map_recommend_pressed, R.drawable.ic_map_mark_poi_select,
                R.drawable.ic_map_mark_hotel_select};
    }

    /**
     * The icon of a slot (see {@link #markerIcons}); a slot outside the set, or a call before
     * {@link #init(int)}, gets the plain POI icon.
     */
    public int getMarkerIcon(int slot) {
        return markerIcons != null && slot >= 0 && slot < markerIcons.length ? markerIcons[slot] : R.drawable.ic_map_poi;
    }

    public int getPressedIcon(int slot) {
        return pressedIcons != null && slot >= 0 && slot < pressedIcons.length ? pressedIcons[slot] : R.drawable.ic_map_poi_pressed;
    }

    public static void startMapApp(Context context, PoiDetail poiDetail) {
        com.rentalor.util.MapUtil.startMapApp(context, NumberUtil.parseDouble(poiDetail.getLat(), 0),
                NumberUtil.parseDouble(poiDetail.getLng(), 0), poiDetail.getName());
    }

    public static void startMapApp(Context context, Marker marker) {
        com.rentalor.util.MapUtil.startMapApp(context, marker.getPosition().latitude,
                marker.getPosition().longitude, marker.getTitle());
    }

    public static void startGoogleMapWeb(Context context, PoiDetail poiDetail) {
        com.rentalor.util.MapUtil.startGoogleMapWeb(context, poiDetail.getName());
    }

    public static void startGoogleMapWeb(Context context, Marker marker) {
        com.rentalor.util.MapUtil.startGoogleMapWeb(context, marker.getTitle());
    }

    /**
     * The route's stops as POIs, in order.
     */
    public static List<PoiDetail> Route2Detail(List<RouteRecommend> routes) {
        List<PoiDetail> list = new ArrayList<>();
        if (routes == null) {
            return list;
        }
        for (RouteRecommend route : routes) {
            PoiDetail poi = new PoiDetail();
            poi.setId(route.getPoi_id());
            poi.setChinesename(route.getChinese_name());
            poi.setEnglishname(route.getEnglish_name());
            poi.setCateid(route.getCate_id());
            poi.setCate_name(route.getCate_name());
            poi.setPhoto(route.getPhoto());
            poi.setGrade(route.getGrade());
            poi.setLat(route.getLat());
            poi.setLng(route.getLon());
            poi.setBeento(route.isBeento());
            poi.setPlanto(route.getPlanto());
            poi.setRecommend(route.getRecommend());
            list.add(poi);
        }
        return list;
    }

    /**
     * The ids of the POIs, as strings.
     */
    public static List<String> getDetailId(List<PoiDetail> poiDetails) {
        List<String> ids = new ArrayList<>();
        if (poiDetails != null) {
            for (PoiDetail poi : poiDetails) {
                ids.add(String.valueOf(poi.getId()));
            }
        }
        return ids;
    }

    /**
     * A map point as a POI; null for a point without an id or a position.
     *
     * @param isCity whether the map shows a city's POIs, whose points carry the user's been-to
     *               and want-to marks
     */
    public static PoiDetail getPoiDetailfromMapPoiDetail(PoiMapDetail mapDetail, boolean isCity) {
        if (mapDetail == null || TextUtil.isEmpty(mapDetail.getId())
                || TextUtil.isEmpty(mapDetail.getLat()) || TextUtil.isEmpty(mapDetail.getLng())) {
            return null;
        }
        PoiDetail poi = new PoiDetail();
        poi.setId(NumberUtil.parseInt(mapDetail.getId(), 0));
        poi.setChinesename(mapDetail.getCnname());
        poi.setEnglishname(mapDetail.getEnname());
        poi.setLat(mapDetail.getLat());
        poi.setLng(mapDetail.getLng());
        poi.setPhoto(mapDetail.getPhoto());
        poi.setGrade(NumberUtil.parseFloat(mapDetail.getGrade(), 0));
        poi.setMapstatus(mapDetail.getMapstatus());
        poi.setRecommend(mapDetail.isReCommend());
        if (isCity) {
            poi.setBeento(mapDetail.isBeento());
            poi.setPlanto(mapDetail.isPlanto());
        }
        // The maps take a place's marker slot (see markerIcons) from its cateid.
        poi.setCateid(poi.isPlanto() ? 0 : poi.isBeento() ? 1 : poi.isRecommend() ? 2 : 3);
        return poi;
    }
}
