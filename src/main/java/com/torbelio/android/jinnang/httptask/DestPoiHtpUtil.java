/*
 * Builds request parameters for place (POI) endpoints: detail, nearby hotels, comments, photos,
 * "want to go" and "been to" footprints, guide POI lists, bundled related content and in-city
 * search. Most methods start from a base map provided by BaseHtpUtil, add fixed and
 * caller-supplied keys, and return a new map. The footprint methods that return HttpTaskParams
 * pick a create or remove URL and pour the matching map into a POST task through fillParams. The
 * search methods build GET tasks directly. No state is shared between calls.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;

import java.net.URLEncoder;
import java.util.Map;

public class DestPoiHtpUtil extends BaseHtpUtil {

    /**
     * Uses the trace-aware base params. The token comes from the logged-in user, and screensize is
     * sent as the screen height in string form.
     */
    public static Map<String, String> getDetail(String poiId, String trace_id) {
        Map<String, String> params = getBaseParams(trace_id);
        params.put("client_id", "qyer_android");
        params.put("poi_id", poiId);
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("screensize", "" + DeviceUtil.getScreenHeight());
        return params;
    }

    /**
     * Nearby-hotel card request with a fixed count of 7 and distance 5000. It starts from
     * getBaseParamsNoLoc and passes the coordinates explicitly as lat/lng.
     */
    public static Map<String, String> getPoiNearHotel(String city_id, String lat, String lng) {
        Map<String, String> params = getBaseParamsNoLoc();
        params.put("city_id", city_id);
        params.put("count", "7");
        params.put("distance", "5000");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("with_poi", "1");
        params.put("from_key", "qyerandroid-place-poi-hotelcard");
        return params;
    }

    public static Map<String, String> getPOIDetailForComment(String poi_id) { //点评前的poi详情信息
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("poiid", poi_id);
        return params;
    }

    /**
     * The caller's event_id is sent under source_type. photoids_str is added only when non-empty.
     */
    public static Map<String, String> getSendComment(String token, String poi_id, String content, String star, String photoid_str, String event_id) {
        final Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("poi_id", poi_id);
        params.put("content", content);
        params.put("star", star);
        params.put("source_type", event_id);
        if (TextUtil.isNotEmpty(photoid_str)) params.put("photoids_str", photoid_str);

        return params;
    }

    /**
     * Same shape as getSendComment, plus the comment_id being edited and without source_type.
     */
    public static Map<String, String> getUpdateComment(String token, String poi_id, String comment_id, String star, String content,
                                                       String photoid_str) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("poi_id", poi_id);
        params.put("comment_id", comment_id);
        params.put("star", star);
        params.put("content", content);
        if (TextUtil.isNotEmpty(photoid_str)) {
            params.put("photoids_str", photoid_str);
        }
        return params;
    }

    /**
     * Produces the same map as getPoiFootprintPlantoCreate. The two actions differ only in the URL
     * that getPoiFootprintPlantoChange posts to.
     */
    public static Map<String, String> getPoiFootprintPlantoRemove(String token, String id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("type", "poi");
        params.put("id", id);
        params.put("oper", "planto");
        return params;
    }

    public static Map<String, String> getPoiFootprintPlantoCreate(String token, String id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("type", "poi");
        params.put("id", id);
        params.put("oper", "planto");
        return params;
    }

    /**
     * The POI id goes under the key "poi" here, unlike the "poi_id" used by most other methods.
     */
    public static Map<String, String> getUploadPhoto(String token, String poi_id, String photoid_str) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("poi", poi_id);
        if (TextUtil.isNotEmpty(photoid_str)) params.put("photoids_str", photoid_str);
        return params;
    }

    /**
     * Bundles the detail request and the ticket request into one parameter map through FetchUtil,
     * tagging each with a name (poiDetail, poiTicket) and its own key/value pairs. discount_count
     * belongs only to the detail request.
     */
    public static Map<String, String> getDetailParams(String poiId, String traceId, int discount_count) {
        return new FetchUtil()
                // 详情信息
                .put(URL_POI_DETAIL, "poiDetail", Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
                        Pair.create("client_id", "qyer_android"), Pair.create("poi_id", poiId),
                        Pair.create("screensize", "" + DeviceUtil.getScreenHeight()), Pair.create("discount_count", "" + discount_count))
                        // 门票信息
                .put(URL_POI_TICKET, "poiTicket", Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
                        Pair.create("poi_id", poiId)).build();
    }


    public static Map<String, String> getContribSuggestParams(String token, String id, String type) {
        final Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("poi_id", id);
        params.put("type", type);
        return params;
    }

    /**
     * Identical to the planto create/remove maps; only the caller's choice of URL gives it
     * meaning.
     */
    public static Map<String, String> getPoiFootprintPlantoChangeParams(String token, String id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("type", "poi");
        params.put("id", id);
        params.put("oper", "planto");
        return params;
    }

    /**
     * The int flags and paging values are converted with String.valueOf. The guide id is sent as
     * jn_id, and the coordinates as lat/lon.
     */
    public static Map<String, String> getGuidePoiListParams(String guideId, String categoryId, int withCategory, int withPoi, int withTotal, String lat, String lon,
                                                            int page, int count) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("jn_id", guideId);
        params.put("category_ids", categoryId);
        params.put("with_category", String.valueOf(withCategory));
        params.put("with_poi", String.valueOf(withPoi));
        params.put("with_total", String.valueOf(withTotal));
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return params;
    }

    public static Map<String, String> getCommentsParams(String poi_id, int count, int page) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("poi_id", poi_id);
        params.put("count", "" + count);
        params.put("page", "" + page);
        return params;
    }

    //获得图片Wall
    public static Map<String, String> getPoiPhotosParams(String poiId, String count, String page, String since_id, int max_id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("poi_id", poiId);
        params.put("count", count);
        params.put("page", page);
        params.put("since_id", since_id);
        params.put("max_id", max_id + "");
        return params;
    }

    public static Map<String, String> getCommentUsefulParams(String token, String pid) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("pid", pid);
        return params;
    }

    /**
     * Same shape as the planto maps, but with oper "beento".
     */
    public static Map<String, String> getPoiBeenRemoveParams(String token, String id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("type", "poi");
        params.put("id", id);
        params.put("oper", "beento");
        return params;
    }

    /**
     * POSTs the beento map to the footprint remove URL.
     */
    public static HttpTaskParams getPoiBeenRemove(String token, String id) {
        return fillParams(getBasePostParams(URL_POI_FOOTPRINT_REMOVE), getPoiBeenRemoveParams(token, id));
    }

    /**
     * POSTs the beento map to the footprint create URL.
     */
    public static HttpTaskParams getPoiBeenCreate(String token, String id) {
        return fillParams(getBasePostParams(URL_POI_FOOTPRINT_CREATE), getPoiBeenCreateParams(token, id));
    }

    /**
     * Copies each map entry into the task with addParam and returns the same task object it was
     * given.
     */
    private static HttpTaskParams fillParams(HttpTaskParams taskParams, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            taskParams.addParam(param.getKey(), param.getValue());
        }
        return taskParams;
    }

    public static Map<String, String> getPoiBeenCreateParams(String token, String id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", token);
        params.put("type", "poi");
        params.put("id", id);
        params.put("oper", "beento");
        return params;
    }

    /**
     * Requests several related-content sections in one call. apis lists the section identifiers
     * and is sent with "/" replaced by "-". Each block below runs only when apis contains its
     * identifier and adds keys under its own prefix, such as hotel[...] or thread[...]. apis must
     * be non-null. keyword is needed whenever the thread or ask section is requested.
     */
    public static Map<String, String> fetchPoiRelevantInfos(String apis, String poiId, String city_id, String keyword, String lat, String lng, boolean hasKeywordInAsk,
                                                            boolean minReplies, String areaName) {

        final Map<String, String> params = getBaseParams();

        params.put("apis", apis.replaceAll("/", "-"));

        if (apis.contains("qyer/hotel/search_list_service:hotel")) {
            // Check-in and check-out dates come from the saved hotel check-in info and are
            // formatted with TimeUtil.getSimpleTime.
            final HotelDetailParamsHelper helper = LatestVisitHotelUtil.getHotelCheckinInfo();
            params.put("hotel[city_id]", city_id);
            params.put("hotel[count]", "7");
            params.put("hotel[distance]", "5000");
            params.put("hotel[lat]", lat);
            params.put("hotel[lng]", lng);
            params.put("hotel[checkin]", TimeUtil.getSimpleTime(helper.getStartDateInMillis()));
            params.put("hotel[checkout]", TimeUtil.getSimpleTime(helper.getEndDateInMillis()));
            params.put("hotel[with_poi]", "0");
            params.put("hotel[from_key]", "qyerandroid-place-poi-hotelcard");
        }
        if (apis.contains("qyer/search/index:thread")) {
            // 帖子
            params.put("thread[count]", "2");
            // The keyword is URL-encoded before being stored, using the single-argument
            // URLEncoder.encode.
            params.put("thread[keyword]", URLEncoder.encode(keyword));
            params.put("thread[order_type]", "default");
            params.put("thread[thread_fields]", "abstract_content");
            params.put("thread[thread_type]", "1,2");
            params.put("thread[type]", "thread");
        }
        if (apis.contains("qyer/ask/question/search_list:ask")) {
            // 问答
            params.put("ask[count]", "2");
            params.put("ask[keyword]", URLEncoder.encode(keyword));
            // Both booleans are sent as "1" or "0".
            params.put("ask[with_reply]", hasKeywordInAsk ? "1" : "0");
            params.put("ask[min_replies]", minReplies ? "1" : "0");
            params.put("ask[area_name]", areaName);
        }
        if (apis.contains("qyer/footprint/poi_list:poi")) {
            // The poi and food blocks differ only in the key prefix and the category id; both ask
            // for 7 results within distance 5000 around lat/lng.
            params.put("poi[category_id]", "32");
            params.put("poi[count]", "7");
            params.put("poi[order_type]", "2");
            params.put("poi[distance]", "5000");
            params.put("poi[lat]", lat);
            params.put("poi[lon]", lng);
            params.put("poi[poi_id]", poiId);
        }

        if (apis.contains("qyer/footprint/poi_list:food")) {
            params.put("food[category_id]", "78");
            params.put("food[count]", "7");
            params.put("food[order_type]", "2");
            params.put("food[distance]", "5000");
            params.put("food[lat]", lat);
            params.put("food[lon]", lng);
            params.put("food[poi_id]", poiId);
        }

        // The coupon section needs only the city and POI ids.
        if (apis.contains("qyer/place/coupon_list:coupon")) {
            params.put("coupon[city_id]", city_id);
            params.put("coupon[poi_id]", poiId);
        }

        return params;
    }

    /**
     * Requests the configured text for the activity entry shown before commenting, selected by a
     * fixed key.
     */
    public static Map<String, String> getPOIDetailOperateForComment() { //点评前的poi详情活动入口文案
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("key", "qyer_app_place-comment_add_slide");
        return params;
    }


    /**
     * 想去：create 为 true 时加入，否则移除
     */
    public static HttpTaskParams getPoiFootprintPlantoChange(boolean create, String token, String id) {
        // true posts the create map to the create URL and false posts the remove map to the remove
        // URL. The two maps are identical.
        return fillParams(getBasePostParams(create ? URL_POI_FOOTPRINT_CREATE : URL_POI_FOOTPRINT_REMOVE),
                create ? getPoiFootprintPlantoCreate(token, id) : getPoiFootprintPlantoRemove(token, id));
    }

    /**
     * 城市内按关键字搜索 poi（可限定分类），page 为页码
     */
    public static HttpTaskParams getPoiListSearch(String keyword, String cityId, String categoryId, String page) {
        // filterNull turns a null keyword into an empty string before encoding. mode is always
        // "poi", and page is passed through as given.
        HttpTaskParams params = getBaseGetParams(URL_GET_PLACE_SEARCH);
        params.addParam("keyword", URLEncoder.encode(TextUtil.filterNull(keyword)));
        params.addParam("city_id", cityId);
        params.addParam("category_id", categoryId);
        params.addParam("mode", "poi");
        params.addParam("page", page);
        return params;
    }

    /**
     * 城市内 poi 搜索的联想词
     */
    public static HttpTaskParams getPoiAutoComplateSearch(String keyword, String cityId, String categoryId) {
        // Same parameters as getPoiListSearch except page, since autocomplete suggestions are not
        // paged.
        HttpTaskParams params = getBaseGetParams(URL_GET_PLACE_AUTOCOMPLATE);
        params.addParam("keyword", URLEncoder.encode(TextUtil.filterNull(keyword)));
        params.addParam("city_id", cityId);
        params.addParam("category_id", categoryId);
        params.addParam("mode", "poi");
        return params;
    }
}
