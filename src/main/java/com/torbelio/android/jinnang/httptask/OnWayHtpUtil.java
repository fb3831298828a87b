/*
 * Builds the query parameters for the on-way city, route, nearby-user, chat-wall and image-upload
 * requests. Each method starts from a base parameter set inherited from BaseHtpUtil, chosen by
 * request kind (GET, POST or upload), and adds its own fields. The route methods share
 * getRouteParams and then chain their extra fields, relying on addParam returning the same
 * HttpTaskParams. getOnWayCityDetailParams is the exception: it returns a plain Map, which
 * OnWayManager passes to its own GET request together with getBaseHeader. Numeric arguments are
 * turned into strings here; string arguments are sent exactly as given.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager.OnWayMode;
import com.torbelio.android.lib.util.DeviceCons;

import java.util.Map;

public class OnWayHtpUtil extends BaseHtpUtil{

    /**
     * Returns a Map rather than HttpTaskParams, and takes guide_mode already as a string:
     * OnWayManager passes "1" for SIMPLE and "0" otherwise. The lat and lon added are the
     * coordinates the caller supplies.
     */
    public static Map<String, String> getOnWayCityDetailParams(double lat, double lon, String token, String mode){
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("device_id", DeviceCons.DEVICE_IMEI);
        map.put("device_type", "android");
        map.put("oauth_token", token);
        // String.valueOf(double) switches to E notation below 10^-3 in magnitude, so 0.0001 is
        // sent as "1.0E-4", while 39.9 is sent as "39.9".
        map.put("lat", String.valueOf(lat));
        map.put("lon", String.valueOf(lon));
        map.put("guide_mode", mode);

        return map;
    }

    /** guide_mode as the city detail request sends it: "1" for SIMPLE, "0" otherwise. */
    private static String guideMode(OnWayMode mode) {
        // GUIDE_LOCATE and NORMAL both map to "0", so only SIMPLE is distinguishable on the server
        // side.
        return mode == OnWayMode.SIMPLE ? "1" : "0";
    }

    /**
     * Shared base for the recommend, re-recommend and delete-poi calls; callers append their own
     * fields to the returned object. The type int is sent as its decimal string, so 2 becomes "2".
     */
    private static HttpTaskParams getRouteParams(String url, String cityId, double lat, double lon, int type, String token) {
        HttpTaskParams params = getBaseGetParams(url);
        params.addParam("city_id", cityId);
        params.addParam("lat", String.valueOf(lat));
        params.addParam("lon", String.valueOf(lon));
        params.addParam("type", String.valueOf(type));
        params.addParam("oauth_token", token);
        return params;
    }

    /** 推荐路线 */
    public static HttpTaskParams getRouteRecommend(String cityId, double lat, double lon, int type, String token, OnWayMode mode) {
        // The recommend call is the shared route fields plus guide_mode.
        return getRouteParams(URL_GET_ONWAY_ROUTE_RECOMMEND, cityId, lat, lon, type, token)
                .addParam("guide_mode", guideMode(mode));
    }

    /** 重新推荐路线，不含已删除的poi(以逗号分隔) */
    public static HttpTaskParams getRouteReRecommend(String cityId, double lat, double lon, int type, String delPoiIds, String token, OnWayMode mode) {
        // delPoiIds must already be joined with commas by the caller, for example "12,34"; nothing
        // here splits, validates or de-duplicates it.
        return getRouteParams(URL_GET_ONWAY_ROUTE_RE_RECOMMEND, cityId, lat, lon, type, token)
                .addParam("del_poi_ids", delPoiIds)
                .addParam("guide_mode", guideMode(mode));
    }

    /** 从推荐路线中删除一个poi */
    public static HttpTaskParams getRouteDeletePoi(String cityId, double lat, double lon, int type, String token, int poiId) {
        // Unlike recommend and re-recommend, the delete call sends no guide_mode, only the single
        // poi_id.
        return getRouteParams(URL_GET_ONWAY_ROUTE_DELETE, cityId, lat, lon, type, token)
                .addParam("poi_id", String.valueOf(poiId));
    }

    /** 两个poi之间的交通信息 */
    public static HttpTaskParams getRouteTrafficInfo(int fromPoiId, String fromLat, String fromLon, int toPoiId, String toLat, String toLon) {
        // The coordinates arrive as strings and are sent unchanged. No oauth_token is attached to
        // this request.
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_ROUTE_TRAFFIC);
        params.addParam("from_poi_id", String.valueOf(fromPoiId));
        params.addParam("from_lat", fromLat);
        params.addParam("from_lon", fromLon);
        params.addParam("to_poi_id", String.valueOf(toPoiId));
        params.addParam("to_lat", toLat);
        params.addParam("to_lon", toLon);
        return params;
    }

    /** 去过的poi(以逗号分隔) */
    public static HttpTaskParams getRouteBeenPoiId(String poiIds, String token) {
        // poiIds is a ready-made comma-separated list passed through as is.
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_ROUTE_BEEN_POI);
        params.addParam("poi_ids", poiIds);
        params.addParam("oauth_token", token);
        return params;
    }

    /** 用户在此城市的行程 */
    public static HttpTaskParams getUserPlanList(String token, String cityId) {
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_ROUTE_USERPLAN);
        params.addParam("oauth_token", token);
        params.addParam("city_id", cityId);
        return params;
    }

    /** 猜您去过 */
    public static HttpTaskParams getGuessGo(String token, String lon, String lat, String cityId) {
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_ROUTE_GUESS_POI);
        params.addParam("oauth_token", token);
        params.addParam("lon", lon);
        params.addParam("lat", lat);
        params.addParam("city_id", cityId);
        return params;
    }

    /** 城市天气 */
    public static HttpTaskParams getCityWeather(String cityId) {
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_CITY_WEATHER);
        params.addParam("city_id", cityId);
        return params;
    }

    /** 周边用户 */
    public static HttpTaskParams getPeopleAround(String cityId, String token, String lat, String lon, int page, int count) {
        // Same request as the follow variant except that follow is sent as "0".
        return getPeopleAround(cityId, token, lat, lon, page, count, false);
    }

    /** 周边用户中我关注的 */
    public static HttpTaskParams getPeopleAroundFollow(String cityId, String token, String lat, String lon, int page, int count) {
        // Sends follow "1" so the server returns only followed users.
        return getPeopleAround(cityId, token, lat, lon, page, count, true);
    }

    /**
     * page and count are converted from int, so page 1 and count 20 are sent as "1" and "20".
     */
    private static HttpTaskParams getPeopleAround(String cityId, String token, String lat, String lon, int page, int count, boolean followOnly) {
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_PEOPLE_AROUND);
        params.addParam("city_id", cityId);
        params.addParam("oauth_token", token);
        params.addParam("lat", lat);
        params.addParam("lon", lon);
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        params.addParam("follow", followOnly ? "1" : "0");
        return params;
    }

    /** 聊天墙列表 */
    public static HttpTaskParams getWallList(String cityId, String count, String page) {
        // Here count and page are already strings, unlike getPeopleAround, so the caller controls
        // their formatting.
        HttpTaskParams params = getBaseGetParams(URL_CHAT_WALL_GET_LIST);
        params.addParam("city_id", cityId);
        params.addParam("count", count);
        params.addParam("page", page);
        return params;
    }

    /** 发布帖子，图片可为空 */
    public static HttpTaskParams getPublishWall(String token, String cityId, String title, String content, byte[] photo) {
        // Uses the upload base so binary data can be attached alongside the text fields.
        HttpTaskParams params = getBaseUploadParams(URL_CHAT_WALL_PUBLISH);
        params.addParam("oauth_token", token);
        params.addParam("city_id", cityId);
        params.addParam("title", title);
        params.addParam("content", content);
        // A null photo skips the photo field entirely, so a text-only post carries the other four
        // fields only.
        if (photo != null) {
            params.addByteParam("photo", photo);
        }
        return params;
    }

    /** 帖子详情；从推送打开时请求推送带来的地址 */
    public static HttpTaskParams getNoticeDetail(String token, String wallId, String pushUrl) {
        // TextUtil.isEmpty chooses the endpoint: an empty or missing push URL falls back to
        // URL_CHAT_WALL_DETAIL, otherwise the push URL is requested with the same token and
        // wall_id.
        HttpTaskParams params = getBaseGetParams(TextUtil.isEmpty(pushUrl) ? URL_CHAT_WALL_DETAIL : pushUrl);
        params.addParam("oauth_token", token);
        params.addParam("wall_id", wallId);
        return params;
    }

    public static HttpTaskParams deleteWall(String token, String wallId) {
        // Deleting is sent as a POST, unlike the list and detail reads.
        HttpTaskParams params = getBasePostParams(URL_CHAT_WALL_DELETE);
        params.addParam("oauth_token", token);
        params.addParam("wall_id", wallId);
        return params;
    }

    /** 帖子评论 */
    public static HttpTaskParams getCommentList(String token, String wallId, String count, String page) {
        HttpTaskParams params = getBaseGetParams(URL_CHAT_WALL_GET_COMMENT_LIST);
        params.addParam("oauth_token", token);
        params.addParam("wall_id", wallId);
        params.addParam("count", count);
        params.addParam("page", page);
        return params;
    }

    public static HttpTaskParams sendComment(String token, String wallId, String content) {
        // Comments are sent by POST with the text as given.
        HttpTaskParams params = getBasePostParams(URL_CHAT_WALL_SEND_COMMENT);
        params.addParam("oauth_token", token);
        params.addParam("wall_id", wallId);
        params.addParam("content", content);
        return params;
    }

    /** 上传聊天图片原图 */
    public static HttpTaskParams uploadImage(byte[] data, String token) {
        HttpTaskParams params = getBaseUploadParams(URL_CHAT_UPLOAD_IMAGE);
        params.addParam("oauth_token", token);
        // The image bytes are added without a null check, unlike the optional wall photo.
        params.addByteParam("photo", data);
        return params;
    }

}
