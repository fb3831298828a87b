/*
 * Builds request parameters for map screens: city and country maps, point lists, nearby places,
 * hotels and planned places. Methods returning a Map start from the parent's base map, some from
 * its no-location variant, and add keys; those returning HttpTaskParams start from
 * getBaseGetParams with an endpoint constant and add parameters the same way. A bounding box
 * arrives as two corner points, from Baidu LatLng, osmdroid IGeoPoint or Android Location, and is
 * sent as lat_1/lng_1 and lat_2/lng_2. Several methods fix count at "25".
 */
package com.torbelio.android.jinnang.httptask;

import android.location.Location;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.baidu.mapapi.model.LatLng;
import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

import org.osmdroid.api.IGeoPoint;

/**
 * 锦囊主城市地图需要请求的url
 */
public class MapHttpUtil extends BaseHtpUtil {

    /**
     * 获取城市地图地点
     */
    public static Map<String, String> getCityPoiMapParams(final String cityId, final LatLng fromsouthwest, final LatLng fromnortheast, final String cateId, final String orderType, final int page) {
        Map<String, String> params = getBaseParams();

        // city_id and order_type are always put, cate_id only when non-empty.
        params.put("city_id", cityId);
        params.put("order_type", orderType);
        if (TextUtil.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }

        // The box is added only when both corners are given, so one missing corner drops the whole
        // box rather than sending half of it.
        if (fromsouthwest != null && fromnortheast != null) {
            // String.valueOf turns a latitude of 39.9 into "39.9"; the first pair is the
            // south-west corner and the second the north-east one.
            params.put("lat_1", String.valueOf(fromsouthwest.latitude));
            params.put("lng_1", String.valueOf(fromsouthwest.longitude));

            params.put("lat_2", String.valueOf(fromnortheast.latitude));
            params.put("lng_2", String.valueOf(fromnortheast.longitude));
        }

        params.put("count", "25");
        params.put("page", String.valueOf(page));
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());

        // Besides the token, the user id is also read from the user manager at call time.
        params.put("uid", QaApplication.getUserManager().getUserId());

        return params;
    }

    /**
     * 获取国家总览
     */
    public static Map<String, String> getCountryMap(final String countryId, final String token) {
        Map<String, String> params = getBaseParams();

        params.put("country_id", countryId);
        // Here the token comes from the caller rather than the user manager, so the caller decides
        // which token is sent.
        params.put("oauth_token", token);
        return params;
    }

    /**
     * 获取城市地点列表
     */
    public static Map<String, String> getPoiListMap(final String cityID, final String cateid, final String token) {
        Map<String, String> params = getBaseParams();

        params.put("city_id", cityID);
        params.put("cate_id", cateid);
        params.put("oauth_token", token);

        return params;
    }

    public static HttpTaskParams getCityPOIMap(String cityId, String uid, IGeoPoint fromsouthwest, IGeoPoint fromnortheast, String cateId, String tagId, String orderType, String token) {
        // GET parameters bound to the city map endpoint; unlike getCityPoiMapParams no page is
        // added, tag_id can be sent, and uid and token come from the caller.
        final HttpTaskParams params = getBaseGetParams(URL_CITY_MAP_WITH_POI);

        params.addParam("city_id", cityId);
        params.addParam("uid", uid);
        params.addParam("order_type", orderType);
        if (TextUtil.isNotEmpty(cateId)) {
            params.addParam("cate_id", cateId);
        }
        if (TextUtil.isNotEmpty(tagId)) {
            params.addParam("tag_id", tagId);
        }

        if (fromsouthwest != null && fromnortheast != null) {
            params.addParam("lat_1", String.valueOf(fromsouthwest.getLatitude()));
            params.addParam("lng_1", String.valueOf(fromsouthwest.getLongitude()));

            params.addParam("lat_2", String.valueOf(fromnortheast.getLatitude()));
            params.addParam("lng_2", String.valueOf(fromnortheast.getLongitude()));
        }

        params.addParam("count", "25");
        params.addParam("oauth_token", token);

        return params;
    }

    /**
     * Same keys as the GET variant plus poi_lat, poi_lng and center_poi, which are put even when
     * empty; Android Location objects supply the corners here.
     */
    public static Map<String, String> getCityPOIMap(final String cityId, String uid, Location fromLocation, Location toLocation, String cateId, String tagId, String orderType, String centerPoi, String poiLat, String poiLng, String token) {
        Map<String, String> params = getBaseParams();

        params.put("city_id", cityId);
        params.put("uid", uid);
        params.put("order_type", orderType);

        if (TextUtil.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }

        if (TextUtil.isNotEmpty(tagId)) {
            params.put("tag_id", tagId);
        }

        if (fromLocation != null && toLocation != null) {
            params.put("lat_1", String.valueOf(fromLocation.getLatitude()));
            params.put("lng_1", String.valueOf(fromLocation.getLongitude()));

            params.put("lat_2", String.valueOf(toLocation.getLatitude()));
            params.put("lng_2", String.valueOf(toLocation.getLongitude()));
        }

        params.put("poi_lat", poiLat);
        params.put("poi_lng", poiLng);
        params.put("center_poi", centerPoi);

        params.put("count", "25");
        params.put("oauth_token", token);
        return params;
    }


    /**
     * getNearMap
     */
    @Deprecated
    public static Map<String, String> getNearPoiMap(String poiId, String cateId, String lat, String lon, String token) {
        Map<String, String> params = getBaseParams();

        params.put("poi_id", poiId);
        params.put("cate_id", cateId);
        params.put("oauth_token", token);
        params.put("lat", lat);
        // Longitude goes under the key lon, not lng.
        params.put("lon", lon);
        return params;
    }


    public static HttpTaskParams getNearPoiMapData(String poiId, String cateId, String tagId, IGeoPoint fromsouthwest, IGeoPoint fromnortheast, String token) {
        // Both corners are read below without a null check, so callers must pass non-null points
        // or the first getLatitude call throws.
        final HttpTaskParams params = getBaseGetParams(URL_NEAR_MAP_AND_PlANTO_WITH_POI);

        params.addParam("poi_id", poiId);
        params.addParam("cate_id", cateId);
        if (TextUtil.isNotEmpty(tagId)) {
            params.addParam("tag_id", tagId);
        }
        params.addParam("oauth_token", token);

        params.addParam("lat_1", String.valueOf(fromsouthwest.getLatitude()));
        params.addParam("lng_1", String.valueOf(fromsouthwest.getLongitude()));

        params.addParam("lat_2", String.valueOf(fromnortheast.getLatitude()));
        params.addParam("lng_2", String.valueOf(fromnortheast.getLongitude()));
        return params;
    }

    public static Map<String, String> getNearHotleMap(String cityId, String poi_id, String lat, String lon, String token) {
        Map<String, String> params = getBaseParams();

        params.put("poi_id", poi_id);
        params.put("city_id", cityId);
        params.put("oauth_token", token);
        params.put("lat", lat);
        params.put("lon", lon);
        // from_key is fixed here, while the city hotel methods take it from the caller.
        params.put("from_key", "app_android_poi");

        return params;
    }

    //城市详情
    public static Map<String, String> getCityHotelMap(String cityId, String fromKey, String priceRangs, String starIds, String gradeRangs) {
        Map<String, String> params = getBaseParams();

        params.put("city_id", cityId);
        params.put("from_key", fromKey);
        // Each filter is sent only when non-empty, so an empty filter means the key is absent
        // rather than blank.
        if (TextUtil.isNotEmpty(priceRangs)) {
            params.put("price_rangs", priceRangs);
        }
        if (TextUtil.isNotEmpty(starIds)) {
            params.put("star_ids", starIds);
        }
        if (TextUtil.isNotEmpty(gradeRangs)) {
            params.put("grade_rangs", gradeRangs);
        }
        params.put("count", "25");
        params.put("version", "20170420");
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    //为您推荐
    public static Map<String, String> getLocationCity(String lat, String lng) {
        Map<String, String> params = getBaseParamsNoLoc();

        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    public static Map<String, String> getCityPOIMapParams(String cityId, String uid, Location fromLocation, Location toLocation, String cateId, String tagId, String orderType, String centerPoi, String poiLat, String poiLng, String token) {
        // Same keys as getCityPOIMap, but starts from the no-location base map and takes the token
        // from the user manager.
        Map<String, String> params = getBaseParamsNoLoc();

        params.put("city_id", cityId);
        params.put("uid", uid);
        params.put("order_type", orderType);

        if (TextUtil.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }

        if (TextUtil.isNotEmpty(tagId)) {
            params.put("tag_id", tagId);
        }

        if (fromLocation != null && toLocation != null) {
            params.put("lat_1", String.valueOf(fromLocation.getLatitude()));
            params.put("lng_1", String.valueOf(fromLocation.getLongitude()));

            params.put("lat_2", String.valueOf(toLocation.getLatitude()));
            params.put("lng_2", String.valueOf(toLocation.getLongitude()));
        }

        params.put("poi_lat", poiLat);
        params.put("poi_lng", poiLng);
        params.put("center_poi", centerPoi);
        params.put("count", "25");
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    public static Map<String, String> getCityHotelMapParams(String cityId, String fromKey, String priceRangs, String starIds, String gradeRangs) {
        Map<String, String> params = getBaseParams();

        params.put("city_id", cityId);
        params.put("from_key", fromKey);
        if (TextUtil.isNotEmpty(priceRangs)) {
            params.put("price_rangs", priceRangs);
        }
        if (TextUtil.isNotEmpty(starIds)) {
            params.put("star_ids", starIds);
        }
        if (TextUtil.isNotEmpty(gradeRangs)) {
            params.put("grade_rangs", gradeRangs);
        }
        params.put("count", "25");
        // Compared with getCityHotelMap, this adds with_poi "0" and with_collection "1".
        params.put("with_poi", "0");
        params.put("with_collection", "1");
        params.put("version", "20170420");
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    public static Map<String, String> getCityHotelMapByLocationParams(String cityId, String lat, String lng, Location fromLocation, Location toLocation, String token, String priceRangs, String starIds, String gradeRangs) {
        Map<String, String> params = getBaseParamsNoLoc();

        params.put("city_id", cityId);
        params.put("oauth_token", token);

        // With both corners the box is sent and lat/lng are left out; otherwise the single point
        // lat/lng is sent instead. Appending to "" gives the same text as String.valueOf.
        if (fromLocation != null && toLocation != null) {
            params.put("lat_1", fromLocation.getLatitude() + "");
            params.put("lng_1", fromLocation.getLongitude() + "");

            params.put("lat_2", toLocation.getLatitude() + "");
            params.put("lng_2", toLocation.getLongitude() + "");
        } else {
            params.put("lat", lat);
            params.put("lng", lng);
        }

        if (TextUtil.isNotEmpty(priceRangs)) {
            params.put("price_rangs", priceRangs);
        }
        if (TextUtil.isNotEmpty(starIds)) {
            params.put("star_ids", starIds);
        }
        if (TextUtil.isNotEmpty(gradeRangs)) {
            params.put("grade_rangs", gradeRangs);
        }
        params.put("from_key", "qyerandroid-webview-hotelrec-map");
        params.put("count", "25");
        params.put("with_poi", "0");
        params.put("with_collection", "1");
        params.put("version", "20170420");
        // Because put replaces an existing key, the user-manager token is what gets sent, in place
        // of the token argument put earlier.
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    //plan to
    public static Map<String, String> getPlantoMapParams(String cityId, String uid) {
        Map<String, String> params = getBaseParams();

        params.put("city_id", cityId);
        // The user id goes under user_id here, not uid as in the other map requests.
        params.put("user_id", uid);

        return params;
    }
}
