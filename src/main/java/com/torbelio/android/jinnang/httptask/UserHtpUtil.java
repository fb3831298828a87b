/*
 * Builds request parameters for user-centred endpoints: contacts, favourites and collection
 * folders, places visited or wanted, follows and fans, profiles and pictures, notifications,
 * private messages, orders and moments. Each static method starts from a base set supplied by
 * BaseHtpUtil, adds its own keys and returns the result to the caller. The base set is either a
 * Map from getBaseParams or getBaseParamsNoLoc, or an HttpTaskParams bound to a URL constant from
 * one of the getBase…Params builders. Many methods read the signed-in user's token from
 * QaApplication.getUserManager() at call time, while others take the token as an argument.
 * getFavHotelPage, getBeenPoiListParams, getUnreadNotice and getMessageCenterParamsNew pack
 * several sub-requests into one map, either as an apis list with alias-prefixed keys or as
 * FetchApi entries merged by concatFetchApiParams.
 */
package com.torbelio.android.jinnang.httptask;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields, so each builder depends only on its arguments, the base builders it calls
 * and the user manager read at call time.
 */
public class UserHtpUtil extends BaseHtpUtil implements HttpApi {


    /**
     * 上传手机联系人
     *
     * @param contacts
     * @return
     */
    public static Map<String, String> upContacts(String contacts) {
        // The contacts string is stored exactly as given, next to the stored session token;
        // nothing here encodes or checks it.
        Map<String, String> pairs = getBaseParams();
        pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
        pairs.put("contacts", contacts);
        return pairs;
    }

    /**
     * @param page
     * @param count
     * @return
     */
    public static Map<String, String> getFollowList(int page, int count, int type, boolean isFirst) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
        pairs.put("page", String.valueOf(page));
        pairs.put("count", String.valueOf(count));
        pairs.put("type", String.valueOf(type));
        // The refresh flag is sent only for type 1. getFollowList(1, 20, 1, true) yields refresh=1
        // and the same call with isFirst false yields refresh=0; any other type leaves the key out
        // whatever isFirst is.
        if (type == 1) {
            pairs.put("refresh", isFirst ? "1" : "0");
        }
        return pairs;
    }


    /**
     * 探路条目收藏
     *
     * @return
     */
    public static Map<String, String> getAddCollectionParams(String url, String title, String pic) {
        // Adds the stored token plus the item's url, title and picture to the base map, each value
        // exactly as given.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("url", url);
        map.put("title", title);
        map.put("pic", pic);
        return map;
    }

    /**
     * 探路条目删除
     *
     * @param id
     * @return
     */
    public static Map<String, String> getDeleteCollectionParams(String id) {
        // The id string is sent as given with the stored token.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("id", id);
        return map;
    }

    /**
     * Builds one combined request: the apis value lists endpoint:alias pairs, and each endpoint's
     * keys carry its alias as a prefix, such as allhotel[page]. pageApis must be non-null, because
     * replaceAll is called on it.
     */
    public static Map<String, String> getFavHotelPage(String pageApis, String destPoiId, int page,
                                                      int count, String fromKey) {
        Map<String, String> pairs = getBaseParams();
        // Slashes become dashes while colons and commas stay, so
        // "qyer/hotel/recommend_list:recommends" is sent as
        // "qyer-hotel-recommend_list:recommends". The contains checks below still test the slash
        // form held in pageApis.
        pairs.put("apis", pageApis.replaceAll("/", "-"));
        // Each of the four checks is separate, so a pageApis naming several endpoints gets every
        // matching block. These blocks read the token through getUser().getAccessToken() rather
        // than getUserToken().
        if (pageApis.contains("qyer/usercollection/url/list:allhotel")) {
            pairs.put("allhotel[oauth_token]", QaApplication.getUserManager().getUser().getAccessToken());
            pairs.put("allhotel[types]", "1");
            pairs.put("allhotel[count]", String.valueOf(count));
            pairs.put("allhotel[page]", String.valueOf(page));
            // String.valueOf on a null fromKey gives the text "null", so the key is still sent.
            pairs.put("allhotel[from_key]", String.valueOf(fromKey));
            pairs.put("allhotel[with_detail]", "1");
        }
        if (pageApis.contains("qyer/usercollection/hotel/list:cityhotel")) {
            pairs.put("cityhotel[oauth_token]", QaApplication.getUserManager().getUser().getAccessToken());
            pairs.put("cityhotel[city_id]", destPoiId);
            pairs.put("cityhotel[count]", String.valueOf(count));
            pairs.put("cityhotel[page]", String.valueOf(page));
            pairs.put("cityhotel[from_key]", String.valueOf(fromKey));
        }
        if (pageApis.contains("qyer/usercollection/hotel/city_list:citylist")) {
            pairs.put("citylist[oauth_token]", QaApplication.getUserManager().getUser().getAccessToken());
            pairs.put("citylist[from_key]", "app_android_my_favhotel_more");
        }
        // The recommends block adds no token and ignores the page and count arguments. It always
        // asks for page 1 with 8 items, and sends blank star, checkin and checkout values.
        if (pageApis.contains("qyer/hotel/recommend_list:recommends")) {
            pairs.put("recommends[city_id]", destPoiId);
            pairs.put("recommends[star]", "");
            pairs.put("recommends[page]", "1");
            pairs.put("recommends[count]", "8");
            pairs.put("recommends[display_type]", "1");
            pairs.put("recommends[with_total]", "0");
            pairs.put("recommends[checkin]", "");
            pairs.put("recommends[checkout]", "");
            pairs.put("recommends[from_key]", String.valueOf(fromKey));
        }
        return pairs;
    }


    /**
     * 获取收藏酒店信息
     *
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getFavHotel(int page, int count) {
        // Asks for types "1" with details. Because types is non-empty, getFavOther adds no
        // except_types key, and the empty exceptTypes passed here is never sent.
        String withDetail = "1";
        return getFavOther("1", "", page, count, withDetail);
    }

    /**
     * 获取收藏信息
     *
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getFavOtherWithoutHotel(int page, int count) {
        // The reverse of getFavHotel: types is empty, so getFavOther takes its except_types branch
        // and sends except_types=1 together with with_detail=0.
        String withDetail = "0";
        String types = "";
        String exceptTypes = "1";
        return getFavOther(types, exceptTypes, page, count, withDetail);
    }

    /**
     * Shared by getFavHotel and getFavOtherWithoutHotel. getFavOtherParams builds the same keys
     * into a plain Map instead of an HttpTaskParams.
     */
    private static HttpTaskParams getFavOther(String types, String exceptTypes, int page, int count, String withDetail) {
        HttpTaskParams params = getBaseGetParamsNoLoc(URL_USER_FAVORITE_OTHER);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        params.addParam("count", String.valueOf(count));
        params.addParam("page", String.valueOf(page));
        // types is sent even when empty, and except_types is added only in that case. A caller
        // passing both a non-empty types and an exceptTypes has exceptTypes dropped.
        params.addParam("types", types);
        if (TextUtil.isEmpty(types)) {
            params.addParam("except_types", exceptTypes);
        }
        params.addParam("with_detail", withDetail);
        return params;
    }


    /**
     * 删除收藏信息
     *
     * @param id
     * @return
     */
    public static HttpTaskParams delFavOther(int id) {
        // Unlike the GET builders around it, this request is built as a POST. The int id is sent
        // as its decimal text.
        HttpTaskParams params = getBasePostParamsNoLoc(URL_USER_COLLECTION_DELETE);
        params.addParam("id", String.valueOf(id));
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }


    /**
     * 用户去过的城市
     *
     * @param userId
     * @param countryId
     * @return
     */
    public static HttpTaskParams getBeenCities(String userId, String countryId) {
        // userId and countryId go through as given. The token is the stored session token, not an
        // argument.
        HttpTaskParams params = getBaseGetParamsNoLoc(URL_USER_BEEN_CITY);
        params.addParam("user_id", userId);
        params.addParam("country_id", countryId);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * 用户去过的目的地或者其他
     *
     * @param userId
     * @param cityId
     * @param cateId
     * @return
     */
    public static HttpTaskParams getBeenPois(String userId, String cityId, String cateId) {
        // Same key set as getBeenPoisParams, but as an HttpTaskParams bound to URL_USER_BEEN_POI.
        HttpTaskParams params = getBaseGetParamsNoLoc(URL_USER_BEEN_POI);
        params.addParam("user_id", userId);
        params.addParam("city_id", cityId);
        params.addParam("cate_id", cateId);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * 用户国家列表
     *
     * @param userId
     * @return
     */
    public static Map<String, String> getWantGoCountries(String userId) {
        // Starts from getBaseParams, whereas getWantGoCountriesParams sends the same two keys on
        // top of getBaseParamsNoLoc.
        Map<String, String> map = getBaseParams();
        map.put("user_id", userId);
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    /**
     * 获取要去的其他目的地
     *
     * @param userId
     * @param cityId
     * @param cateId
     * @return
     */
    public static HttpTaskParams getWantGoPois(String userId, String cityId, String cateId) {
        // Same keys as the paged overload below, but page and count are left out entirely.
        HttpTaskParams params = getBaseGetParams(URL_USER_WANTGO_POI);
        params.addParam("user_id", userId);
        params.addParam("city_id", cityId);
        params.addParam("cate_id", cateId);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * 在路上：城市里想去的地方
     */
    public static HttpTaskParams getOnWayUserWantGo(String cityId, String lat, String lon) {
        // lat and lon arrive as already formatted strings; nothing here converts them or checks
        // their range.
        HttpTaskParams params = getBaseGetParams(URL_GET_ONWAY_CITY_WANTGO_POI);
        params.addParam("city_id", cityId);
        params.addParam("lat", lat);
        params.addParam("lon", lon);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * 要去的其他目的地
     *
     * @param userId
     * @param cityId
     * @param cateId
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getWantGoPois(String userId, String cityId, String cateId, int page, int count) {
        // Identical to the three-argument overload except that page and count are appended as
        // decimal text.
        HttpTaskParams params = getBaseGetParams(URL_USER_WANTGO_POI);
        params.addParam("user_id", userId);
        params.addParam("city_id", cityId);
        params.addParam("cate_id", cateId);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        return params;
    }

    /**
     * 他的关注
     *
     * @param userId
     * @param token
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getUserFollows(String userId, String token, int page, int count) {
        // Takes the token from the caller rather than from the user manager. getUserFollowsParams
        // builds the same four keys as a Map.
        HttpTaskParams params = getBaseGetParams(URL_USER_FOLLOWS);
        params.addParam("user_id", userId);
        params.addParam("oauth_token", token);
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        return params;
    }

    /**
     * 他的粉丝
     *
     * @param userId
     * @param token
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getUserFans(String userId, String token, int page, int count) {
        // Mirrors getUserFollows key for key; only the bound URL differs.
        HttpTaskParams params = getBaseGetParams(URL_USER_FANS);
        params.addParam("user_id", userId);
        params.addParam("oauth_token", token);
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        return params;
    }

    /**
     * 他 资料
     *
     * @param userId
     * @param token
     * @param isId
     * @return
     */
    public static HttpTaskParams getUserProfileTaByUserId(String userId, String token, boolean isId) {
        HttpTaskParams params = getBaseGetParams(URL_USER_PROFILE);
        // isId picks the key the identifier is sent under: true sends user_id, and false sends the
        // same value as im_user_id.
        params.addParam(isId ? "user_id" : "im_user_id", userId);
        params.addParam("oauth_token", token);
        return params;
    }


    /**
     * 我 资料
     *
     * @param userId
     * @param token
     * @return
     */
    public static Map<String, String> getUserProfileWo(String userId, String token) {
        // Same two keys as getUserProfileWoParams, which also starts from getBaseParams.
        Map<String, String> map = getBaseParams();
        map.put("user_id", userId);
        map.put("oauth_token", token);
        return map;
    }

    /**
     * 用户通知
     *
     * @param token
     * @return
     */
    public static HttpTaskParams getNotificationUNRead(String token, String projectType) {
        HttpTaskParams params = getBaseGetParams(URL_GET_NOTIFICATION_UNREAD);
        // A null token becomes an empty string, so the oauth_token key is always present.
        params.addParam("oauth_token", token == null ? "" : token);
        params.addParam("project_type", projectType);
        return params;
    }

    /**
     * 用户通知参数
     *
     * @param token
     * @return
     */
    public static Map<String, String> getNotificationUNReadParams(String token, String projectType) {
        // Delegates with includeContact false, so return_detail=0 is sent.
        return getNotificationUNReadParams(token, projectType, false);
    }

    /**
     * Builds a plain HashMap without calling getBaseParams. getUnreadNotice and
     * getMessageCenterParamsNew use the result as FetchApi params.
     */
    public static Map<String, String> getNotificationUNReadParams(String token, String projectType, boolean includeContact) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("oauth_token", token == null ? "" : token);
        map.put("project_type", projectType);
        // includeContact maps straight to return_detail: true gives "1", false gives "0".
        map.put("return_detail", includeContact ? "1" : "0");
        return map;
    }

    /**
     * 标记消息已读
     */
    public static Map<String, String> postNotificationReadedParams(String notificationId, String projectType) {
        // notificationId and projectType are sent as given with the stored token.
        Map<String, String> pairs = getBaseParams();
        pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
        pairs.put("notification_id", notificationId);
        pairs.put("project_type", projectType);
        return pairs;
    }

    /**
     * 获取用户收藏的专栏文章
     *
     * @param token 用户token
     * @return
     */
    public static Map<String, String> getUserCollectZLActiclesParams(String token, int page, int count) {
        Map<String, String> pairs = getBaseParams();
        // Each value passes through TextUtil.filterNull before it is stored.
        pairs.put("oauth_token", TextUtil.filterNull(token));
        pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
        pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
        return pairs;
    }

    /**
     * Sends the author id under uid, while getUserThreadLActiclesParams sends the same kind of
     * value under user_id.
     */
    public static Map<String, String> getUserZLActiclesParams(String uid, int page, int count) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("uid", TextUtil.filterNull(uid));
        pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
        pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
        return pairs;
    }

    public static Map<String, String> getUserThreadLActiclesParams(String uid, int page, int count) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", TextUtil.filterNull(uid));
        pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
        pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
        return pairs;
    }


    /**
     * 用户走了收藏-取消收藏
     */
    public static Map<String, String> getUserZLCollectOption(String token, String articleId) {
        // The token is stored as given, but a null articleId is replaced by an empty string.
        Map<String, String> pairs = getBaseParams();
        pairs.put("oauth_token", token);
        pairs.put("article_id", articleId == null ? "" : articleId);
        return pairs;
    }

    /**
     * Appends a fixed query fragment to an existing URL. The fragment begins with &, so url must
     * already carry a query string for the result to be well formed.
     */
    public static String wrapUserTrackMapUrl(String url, String country) {
        // A null or empty url yields an empty string instead of a bare fragment.
        if (TextUtil.isEmpty(url)) {
            return "";
        }

        // Adds a fixed width of 1080 and height of 587, the client credential pairs, the country
        // and APP_VERSION_NAME. country is joined by plain concatenation, so a null country
        // becomes the text "null".
        String oauthPairs = "&width=1080&height=587&client_id=YOUR_CLIENT_ID" + "&client_secret="
                + "YOUR_CLIENT_SECRET" + "&country=" + country + "&track_app_version=" + APP_VERSION_NAME;
        return url + oauthPairs;
    }

    /**
     * 关注他
     *
     * @param userId
     * @return
     */
    public static HttpTaskParams getFollowTa(String userId, String token) {
        // A GET request with the caller's token. getFollowTaParams builds the same two keys as a
        // Map.
        HttpTaskParams params = getBaseGetParams(URL_USER_FOLLOW);
        params.addParam("user_id", userId);
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * 修改用户资料
     *
     * @param username
     * @param token
     * @return
     */
    public static HttpTaskParams postUserInfor(String username, String gender, String city, String bio, String token) {
        // Starts from getBasePostParams bound to URL_POST_USER_EDIT; the profile fields travel as
        // one JSON string under data.
        HttpTaskParams params = getBasePostParams(URL_POST_USER_EDIT);
        params.addParam("oauth_token", token);
        // Chains getMapdata four times: the innermost call creates the map, and each call adds its
        // field only when the value is non-null. For username "a", gender null, city "b" and bio
        // null, the data JSON holds only username and city.
        JSONObject jsonObj = new JSONObject(getMapdata(getMapdata(getMapdata(getMapdata(null, "username", username), "gender", gender), "city", city), "bio", bio));
        params.addParam("data", jsonObj.toJSONString());
        return params;
    }

    /**
     * 修改用户资料
     *
     * @param key
     * @param value
     * @param token
     * @return
     */
    public static HttpTaskParams postUserInfor(String key, String value, String token) {
        HttpTaskParams params = getBasePostParams(URL_POST_USER_EDIT);
        params.addParam("oauth_token", token);
        // Unlike the four-field overload, the single value is put into the JSONObject without a
        // null check.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put(key, value);
        params.addParam("data", jsonObj.toJSONString());
        return params;
    }

    /**
     * 用户资料 参数封装
     *
     * @param kay
     * @param value
     * @return
     */
    public static Map getMapdata(Map map, String kay, Object value) {
        // A null map starts a new raw HashMap, which lets calls be nested. Otherwise the given map
        // is changed in place and that same map is returned.
        if (map == null) {
            map = new HashMap();
        }
        // Only a null value is skipped; an empty string is still stored.
        if (value != null) {
            map.put(kay, value);
        }
        return map;
    }


    /**
     * 取消关注他
     *
     * @param userId
     * @return
     */
    public static HttpTaskParams getCancelFollowTa(String userId, String token) {
        // Same two keys as getFollowTa; only the bound URL differs.
        HttpTaskParams params = getBaseGetParams(URL_USER_UNFOLLOW);
        params.addParam("user_id", userId);
        params.addParam("oauth_token", token);
        return params;
    }

    /**
     * 上传用户头像
     *
     * @param token
     * @param data
     * @return
     */
    public static HttpTaskParams getUserUpdateAvatar(String token, byte[] data) {
        HttpTaskParams params = getBaseUploadParams(URL_USER_AVATAR);
        params.addParam("oauth_token", token);
        // Without data only the token is sent. The byte part named avatar is added only for a
        // non-null array, and an empty array still counts as non-null.
        if (data != null) {
            params.addByteParam("avatar", data);
        }
        return params;
    }

    /**
     * 上传用户封面
     *
     * @param token
     * @param data
     * @return
     */
    public static HttpTaskParams getUserUpdateCover(String token, byte[] data) {
        HttpTaskParams params = getBaseUploadParams(URL_USER_COVER);
        params.addParam("oauth_token", token);
        // Same rule as the avatar upload: the cover part is added only when data is non-null.
        if (data != null) {
            params.addByteParam("cover", data);
        }
        return params;
    }

    /**
     * 获取我(TA)的消息列表
     *
     * @param token
     * @param page
     * @param count
     * @param projectType
     * @param fromIntelligentPush 是否从推送过来的请求
     * @return
     */
    public static HttpTaskParams getNotificationList(String token, int page, int count, String projectType,
                                                     boolean fromIntelligentPush) {
        // page and count are sent as decimal text; project_type is sent as given.
        HttpTaskParams params = getBaseGetParams(URL_GET_NOTIFICATION_LIST);
        params.addParam("oauth_token", token);
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        params.addParam("project_type", projectType);
        // source is added only for requests opened from a push; otherwise the key is absent.
        if (fromIntelligentPush) {
            params.addParam("source", "from_intelligent_push");
        }
        return params;
    }

    /**
     * 删除消息
     *
     * @param token
     * @return
     */
    public static HttpTaskParams deleteNotificationsById(String token, String noticeIds) {
        // noticeIds goes out as one string under notification_id; no splitting or joining of ids
        // happens here.
        HttpTaskParams params = getBaseGetParams(URL_GET_NOTIFICATION_DELETE);
        params.addParam("oauth_token", token);
        params.addParam("notification_id", noticeIds);
        return params;
    }

    /**
     * 获取私信列表
     *
     * @param token
     * @param imUserId 如果不为空则查询私信搜索
     * @param count
     * @param timestamp 查询区间的开始时间
     * @return
     */
    public static HttpTaskParams getSessionList(String token, String imUserId, int count, long timestamp) {
        HttpTaskParams params = getBaseGetParams(URL_GET_MEESAGE_USER_LIST);
        params.addParam("oauth_token", token);
        // imUserId is sent as given, even when null or empty. since carries the long timestamp as
        // decimal text.
        params.addParam("im_user_id", imUserId);
        params.addParam("count", String.valueOf(count));
        params.addParam("since", String.valueOf(timestamp));
        return params;
    }

    /**
     * 获取im_user_id
     *
     * @return
     */
    public static HttpTaskParams getUserImId(String token) {
        HttpTaskParams params = getBaseGetParams(URL_GET_CHATROOM_BY_LOCATION);
        params.addParam("oauth_token", token);
        // Identifies the device with the fixed type android and DeviceCons.DEVICE_IMEI, whose
        // value is read at call time.
        params.addParam("device_type", "android");
        params.addParam("device_id", DeviceCons.DEVICE_IMEI);
        return params;
    }

    /**
     * 获取个人账户info
     *
     * @param token
     * @return
     */
    public static Map<String, String> getUserAccount(String token) {
        // Only the caller's token is added to the base map.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", token);
        return map;
    }

    /**
     * 微信绑定
     *
     * @param token
     * @param weChatData
     * @param bind
     * @return
     */
    public static Map<String, String> bindWeChat(String token, String weChatData, String bind) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", token);
        // weixin_data is sent only when weChatData is non-empty, while bind is always sent as
        // given.
        if (!TextUtil.isEmpty(weChatData)) {
            map.put("weixin_data", weChatData);
        }
        map.put("bind", bind);
        return map;
    }

    /**
     * 获取新的私信数
     *
     * @return
     */
    public static Map<String, String> getUserUnreadMsgCount() {
        // A plain HashMap holding only the token, with no base params. getUnreadNotice uses it as
        // the params of its pmsCount entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    /**
     * 获取私信列表
     *
     * @param limit
     * @param offset
     * @return
     */
    public static HttpTaskParams getUserSessionList(int limit, int offset) {
        HttpTaskParams params = getBaseGetParams(URL_GET_USER_SESSION_LIST);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        // Integer.toString turns limit and offset into decimal text.
        params.addParam("limit", Integer.toString(limit));
        params.addParam("offset", Integer.toString(offset));
        return params;
    }

    /**
     * 获取私信
     *
     * @param touid
     * @param limit
     * @param offset
     * @param timestamp
     * @param timeOpt
     * @return
     */
    public static Map<String, String> getUserSessionMsg(String touid, int limit, int offset, String timestamp, String timeOpt) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("touid", touid);
        map.put("limit", Integer.toString(limit));
        map.put("offset", Integer.toString(offset));
        // timestamp and timeOpt are passed through as strings, with timeOpt sent under time_opt.
        map.put("timestamp", timestamp);
        map.put("time_opt", timeOpt);
        return map;
    }

    /**
     * 设置消息已读
     *
     * @param touid
     * @return
     */
    public static Map<String, String> getSetMsgReaded(String touid) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // Only the partner's touid and the stored token are sent.
        map.put("touid", touid);
        return map;
    }

    /**
     * 发送私信
     *
     * @param touid
     * @param type
     * @param msg
     * @param width
     * @param height
     * @param entrance
     * @return
     */
    public static Map<String, String> getSendMsg(String touid, String type, String msg, String width, String height, String entrance) {
        // Several argument names differ from the keys they fill: entrance is sent as pm_source,
        // width as w and height as h.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("touid", touid);
        map.put("type", type);
        map.put("msg", msg);
        map.put("pm_source", entrance);
        map.put("w", width);
        map.put("h", height);
        return map;
    }


    public static Map<String, String> postMsgReport(String pid, String reason) {
        // pid and reason are sent as given with the stored token.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("pid", pid);
        map.put("reason", reason);
        return map;
    }


    /**
     * 删除私信
     *
     * @param pmId
     * @return
     */
    public static Map<String, String> getDelMsg(int pmId) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // pmid carries the int id as decimal text.
        map.put("pmid", Integer.toString(pmId));
        return map;
    }

    /**
     * 删除私信信息
     *
     * @param touid
     * @return
     */
    public static Map<String, String> getDelSession(String touid) {
        // Carries the same keys as getSetMsgReaded; the two maps are identical in content.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("touid", touid);
        return map;
    }

    /**
     * 获取emoji
     *
     * @return
     */
    public static Map<String, String> getEmoji() {
        // Needs no token or extra keys, so the result is just the base map.
        return getBaseParams();
    }

    /**
     * 获取图片拍照权限
     *
     * @param count
     * @return
     */
    public static Map<String, String> getUploadPic(int count) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // count is sent as decimal text with the stored token.
        map.put("count", Integer.toString(count));
        return map;
    }

    /**
     * 删除酒店信息
     *
     * @param id
     * @return
     */
    public static Map<String, String> delFavHotel(String id) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // The hotel id is a string here, while delFavOther takes an int.
        map.put("id", id);
        return map;
    }

    /**
     * Map form of getFavOther built on getBaseParamsNoLoc. With types "" and exceptTypes "1" it
     * sends except_types=1; with types "1" exceptTypes is dropped.
     */
    public static Map<String, String> getFavOtherParams(String types, String exceptTypes, int page, int count, String withDetail) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("count", String.valueOf(count));
        map.put("page", String.valueOf(page));
        map.put("types", types);
        if (TextUtil.isEmpty(types)) {
            map.put("except_types", exceptTypes);
        }
        map.put("with_detail", withDetail);
        return map;
    }

    /**
     * 获取订单列表参数
     *
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getHotelOrderList(int page, int count) {
        // with_total is fixed at 1.
        HttpTaskParams params = getBaseGetParams(URL_GET_USER_ORDER_LIST);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        params.addParam("with_total", "1");
        return params;
    }

    /**
     * 获取用户的服务订单
     *
     * @param page
     * @param count
     * @return
     */
    public static HttpTaskParams getCustomerServiceOrders(int page, int count) {
        // Same paging keys as getCustomerServiceOrdersParams, but as an HttpTaskParams.
        HttpTaskParams params = getBaseGetParams(URL_USER_CUSTOMER_SERVICE_ORDER);
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        params.addParam("page", String.valueOf(page));
        params.addParam("count", String.valueOf(count));
        return params;
    }

    public static Map<String, String> getUserProfileWoParams(String currentId, String token) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", currentId);
        pairs.put("oauth_token", token);
        return pairs;
    }

    /**
     * 获取粉丝列表
     *
     * @param userId
     * @param token
     * @return
     */
    public static Map<String, String> getUserFansParams(String userId, String token, int page, int count) {
        // Same four keys as getUserFans, built into a Map on getBaseParams.
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", userId);
        pairs.put("oauth_token", token);
        pairs.put("page", String.valueOf(page));
        pairs.put("count", String.valueOf(count));
        return pairs;
    }

    /**
     * 获取关注列表
     *
     * @param userId
     * @param token
     * @return
     */
    public static Map<String, String> getUserFollowsParams(String userId, String token, int page, int count) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", userId);
        pairs.put("oauth_token", token);
        pairs.put("page", String.valueOf(page));
        pairs.put("count", String.valueOf(count));
        return pairs;
    }

    /**
     * 获取用户的服务订单
     *
     * @param page
     * @param count
     * @return
     */
    public static Map<String, String> getCustomerServiceOrdersParams(int page, int count) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        return map;
    }

    /**
     * Map form of getHotelOrderList that also sends from_key as given and a fixed
     * with_manage_url=1.
     */
    public static Map<String, String> getHotelOrderListParams(int page, int count, String fromKey) {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        map.put("from_key", fromKey);
        map.put("with_total", "1");
        map.put("with_manage_url", "1");
        return map;
    }

    public static Map<String, String> getNotificationListParams(int page, int count, String projectType,
                                                                boolean fromIntelligentPush) {
        // Delegates with unread false, so unread=0 is sent.
        return getNotificationListParams(page, count, projectType, fromIntelligentPush, false);
    }

    public static Map<String, String> getNotificationListParams(int page, int count, String projectType,
                                                                boolean fromIntelligentPush, boolean unread) {
        // A plain HashMap, not getBaseParams.
        Map<String, String> map = new HashMap<String, String>();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        map.put("project_type", projectType);
        if (fromIntelligentPush) {
            map.put("source", "from_intelligent_push");
        }
        // unread is always present as 1 or 0, whereas source appears only when fromIntelligentPush
        // is true.
        if (unread) {
            map.put("unread", "1");
        } else {
            map.put("unread", "0");

        }
        return map;
    }

    /**
     * Bundles five FetchApi entries into one map. Three call qyer/notification/unread and differ
     * by alias and project_type (all, pays, notices); one gets the unread private-message count,
     * and one reads the activity config key.
     */
    public static Map<String, String> getUnreadNotice() {
        BaseHtpUtil.FetchApi noticeCount = new BaseHtpUtil.FetchApi();
        noticeCount.url = "qyer/notification/unread";
        noticeCount.alias = "allNoticeCount";
        // Each notification entry reads the stored token at this point, and
        // getNotificationUNReadParams turns a null token into an empty string.
        noticeCount.params = getNotificationUNReadParams(QaApplication.getUserManager().getUserToken(), "all");

        BaseHtpUtil.FetchApi msgCount = new BaseHtpUtil.FetchApi();
        msgCount.url = "qyer/pms/getunreadcount";
        msgCount.alias = "pmsCount";
        msgCount.params = getUserUnreadMsgCount();

        BaseHtpUtil.FetchApi paysNoticeCount = new BaseHtpUtil.FetchApi();
        paysNoticeCount.url = "qyer/notification/unread";
        paysNoticeCount.alias = "paysNoticeCount";
        paysNoticeCount.params = getNotificationUNReadParams(QaApplication.getUserManager().getUserToken(), "pays");

        BaseHtpUtil.FetchApi activityList = new BaseHtpUtil.FetchApi();
        activityList.url = "qyer/config/get";
        activityList.alias = "activityList";
        // The config entry sends only its key, with no token.
        HashMap<String, String> activitys = new HashMap<String, String>();
        activitys.put("key", "qyer_app_munihei-activity");
        activityList.params = activitys;


        BaseHtpUtil.FetchApi otherNoticeCount = new BaseHtpUtil.FetchApi();
        otherNoticeCount.url = "qyer/notification/unread";
        otherNoticeCount.alias = "otherNoticeCount";
        otherNoticeCount.params = getNotificationUNReadParams(QaApplication.getUserManager().getUserToken(), "notices");
        // The entries are handed to concatFetchApiParams with the flag true, in an order different
        // from the one in which they were built.
        return concatFetchApiParams(true, noticeCount, msgCount, otherNoticeCount, paysNoticeCount, activityList);
    }

    public static Map<String, String> getBeenPoisParams(String userId, String cityId, String cateId) {
        // Same keys as getBeenPois, built into a Map on getBaseParamsNoLoc.
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("user_id", userId);
        map.put("city_id", cityId);
        map.put("cate_id", cateId);
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    public static Map<String, String> getBeenPoiListParams(String userId, String cityId, String cateId) {
        Map<String, String> url = getBaseParamsNoLoc();
        // Two endpoints share one request. After replaceAll the apis value is
        // "qyer-comment-city-list:impression,qyer-footprint-gone_poi_list:poi", and each
        // endpoint's keys carry its alias as a prefix.
        url.put("apis", "qyer/comment/city/list:impression,qyer/footprint/gone_poi_list:poi".replaceAll("/", "-"));

        // userId is sent twice, as impression[uid] and poi[user_id], and cityId twice; oauth_token
        // has no prefix.
        url.put("impression[uid]", userId);
        url.put("impression[city_id]", cityId);
        url.put("poi[user_id]", userId);
        url.put("poi[city_id]", cityId);
        url.put("poi[cate_id]", cateId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> getUserProfileTaByUserIdParams(String currentId, String token) {
        // A plain HashMap without base params, unlike getUserProfileWoParams, which starts from
        // getBaseParams.
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("user_id", currentId);
        pairs.put("oauth_token", token);
        return pairs;
    }

    public static Map<String, String> getWantGoCountriesParams(String userId) {
        Map<String, String> url = getBaseParamsNoLoc();
        url.put("user_id", userId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> getFavOtherWithoutHotelParams(int page, int count) {
        // Same split as getFavOtherWithoutHotel: the empty types makes getFavOtherParams send
        // except_types=1, with with_detail=0.
        String exceptTypes = "1";
        String types = "";
        String withDetail = "0";
        return getFavOtherParams(types, exceptTypes, page, count, withDetail);
    }

    public static Map<String, String> deleteNotificationsByIdParams(String token, String noticeIds) {
        // Map form of deleteNotificationsById; noticeIds is sent as one string.
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        params.put("notification_id", noticeIds);
        return params;
    }

    public static Map<String, String> getBeenCountriesParams(String userId) {
        // Same two keys as getWantGoCountriesParams; only the endpoint the caller uses can tell
        // them apart.
        Map<String, String> url = getBaseParamsNoLoc();
        url.put("user_id", userId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> getFootPrintParams(String userId, int page, int count, boolean returnAllCities) {
        Map<String, String> url = getBaseParamsNoLoc();
        url.put("user_id", userId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // returnAllCities maps to with_city 1 or 0.
        url.put("with_city", returnAllCities ? "1" : "0");
        url.put("count", String.valueOf(count));
        url.put("page", String.valueOf(page));
        return url;
    }

    public static Map<String, String> getUserSessionListParams(int limit, int offset) {
        // Also serves as the pmsList params in getMessageCenterParamsNew, so that entry carries
        // the base params and the stored token.
        Map<String, String> url = getBaseParams();
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        url.put("limit", Integer.toString(limit));
        url.put("offset", Integer.toString(offset));
        return url;
    }

    public static Map<String, String> getWantGoPoisParams(String userId, String cityId, String cateId, int page, int count) {
        // Map form of the paged getWantGoPois, built on getBaseParams.
        Map<String, String> map = getBaseParams();
        map.put("user_id", userId);
        map.put("city_id", cityId);
        map.put("cate_id", cateId);
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        return map;
    }

    public static Map<String, String> getWantGoPoisList(String userId, String cityId, String cateId) {
        // Same keys as getWantGoPoisParams, but without page and count.
        Map<String, String> map = getBaseParams();
        map.put("user_id", userId);
        map.put("city_id", cityId);
        map.put("cate_id", cateId);
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    public static Map<String, String> getWantGoCitiesParams(String userId, String countryId) {
        // Same keys as getBeenCitiesParams and getWantGoCities; this one starts from
        // getBaseParamsNoLoc.
        Map<String, String> url = getBaseParamsNoLoc();
        url.put("user_id", userId);
        url.put("country_id", countryId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> postUserInforParams(String key, String value, String token) {
        // Map form of the single-field postUserInfor: one key/value pair serialized as the data
        // JSON.
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put(key, value);
        params.put("data", jsonObj.toJSONString());
        return params;
    }

    public static Map<String, String> getWantGoCities(String userId, String countryId) {
        // Same keys as getWantGoCitiesParams, but starting from getBaseParams rather than
        // getBaseParamsNoLoc.
        Map<String, String> url = getBaseParams();
        url.put("user_id", userId);
        url.put("country_id", countryId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> getBeenCitiesParams(String userId, String countryId) {
        Map<String, String> url = getBaseParamsNoLoc();
        url.put("user_id", userId);
        url.put("country_id", countryId);
        url.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return url;
    }

    public static Map<String, String> getFollowTaParams(String fid, String token) {
        // getFollowTaParams and getCancelFollowTaParams build identical maps, so only the endpoint
        // the caller sends them to separates follow from unfollow.
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", fid);
        pairs.put("oauth_token", token);
        return pairs;
    }

    public static Map<String, String> getCancelFollowTaParams(String fid, String token) {
        Map<String, String> pairs = getBaseParams();
        pairs.put("user_id", fid);
        pairs.put("oauth_token", token);
        return pairs;
    }

    public static Map<String, String> delFavOtherParams(int id) {
        // Map form of delFavOther; the int id becomes decimal text.
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("id", String.valueOf(id));
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    public static Map<String, String> getFolderListParams(String folder_id, int page, int count, String tag) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("folder_id", folder_id);
        // page and count become text by string concatenation, and from_key is fixed for this call.
        map.put("page", page + "");
        map.put("count", count + "");
        map.put("tag", tag);
        map.put("from_key", "qyerandroid-my-fav-hotel");
        return map;
    }

    public static Map<String, String> getCollectFolderListParams(int page, int count, String return_detail, String order_type) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", page + "");
        map.put("count", count + "");
        // return_detail and order_type are passed through as given strings.
        map.put("return_detail", return_detail);
        map.put("order_type", order_type);
        return map;
    }

    public static Map<String, String> getUpdateCollectFolderParams(String folder_id, String name) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("folder_id", folder_id);
        // Sends the folder id and its new name exactly as given.
        map.put("name", name);
        return map;
    }

    public static Map<String, String> getDeleteCollectFolderParams(String folder_id) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // Only the folder id and the stored token are sent.
        map.put("folder_id", folder_id);
        return map;
    }

    public static Map<String, String> getFolderTagListParams() {
        Map<String, String> map = getBaseParamsNoLoc();
        // Only a fixed config key is sent, with no token.
        map.put("key", "qyer_app_ucenter-folder_tag");
        return map;
    }


    public static Map<String, String> getMyMomentParams(int page, int count) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        return map;
    }

    public static Map<String, String> getOthersMomentParams(int page, int count, String uid) {
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        // The other user's id goes under tuid, and page and count are sent the same way as in
        // getMyMomentParams.
        map.put("tuid", uid);
        return map;
    }

    /**
     * Builds the message-centre request from seven FetchApi entries. They cover unread counts for
     * comment, like and fans, detailed unread lists for pays and notices (return_detail=1), the
     * activity config key, and a page of private sessions from qyer/pms/show.
     */
    public static Map<String, String> getMessageCenterParamsNew(int limit, int offset) {

        BaseHtpUtil.FetchApi commentCount = new BaseHtpUtil.FetchApi();
        commentCount.url = "qyer/notification/unread";
        commentCount.alias = "commentCount";
        // The token argument is null here, so each notification entry sends oauth_token as an
        // empty string; only pmsList below carries the stored token.
        commentCount.params = getNotificationUNReadParams(null, "comment");

        BaseHtpUtil.FetchApi likeCount = new BaseHtpUtil.FetchApi();
        likeCount.url = "qyer/notification/unread";
        likeCount.alias = "likeCount";
        likeCount.params = getNotificationUNReadParams(null, "like");

        BaseHtpUtil.FetchApi fansCount = new BaseHtpUtil.FetchApi();
        fansCount.url = "qyer/notification/unread";
        fansCount.alias = "fansCount";
        fansCount.params = getNotificationUNReadParams(null, "fans");

        BaseHtpUtil.FetchApi paysList = new BaseHtpUtil.FetchApi();
        paysList.url = "qyer/notification/unread";
        paysList.alias = "paysList";
        paysList.params = getNotificationUNReadParams(null, "pays", true);

        BaseHtpUtil.FetchApi activityList = new BaseHtpUtil.FetchApi();
        activityList.url = "qyer/config/get";
        activityList.alias = "activityList";
        HashMap<String, String> activitys = new HashMap<>();
        activitys.put("key", "qyer_app_munihei-activity");
        activityList.params = activitys;

        BaseHtpUtil.FetchApi noticeList = new BaseHtpUtil.FetchApi();
        noticeList.url = "qyer/notification/unread";
        noticeList.alias = "noticeList";
        noticeList.params = getNotificationUNReadParams(null, "notices", true);


        BaseHtpUtil.FetchApi pmsList = new BaseHtpUtil.FetchApi();
        pmsList.url = "qyer/pms/show";
        pmsList.alias = "pmsList";
        // limit and offset reach only this entry; the other six ignore them.
        pmsList.params = getUserSessionListParams(limit, offset);

        return concatFetchApiParams(true, commentCount, likeCount, fansCount, paysList, activityList, noticeList, pmsList);
    }

    public static Map<String, String> getPaperList(int page, int count, String user_id) {
        Map<String, String> map = getBaseParamsNoLoc();
        // No token is added, only paging and the user_id given.
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));
        map.put("user_id", user_id);
        return map;
    }

    public static Map<String, String> getPushParams() {
        // getPushParams and getUserExposeTogetherParams build the same base-plus-token map.
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }

    public static Map<String, String> getUserExposeTogetherParams() {
        Map<String, String> map = getBaseParams();
        map.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return map;
    }
}
