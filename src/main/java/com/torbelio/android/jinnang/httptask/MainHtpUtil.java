/*
 * Builds query parameter maps for home, feed, follow, question, configuration and hotel package
 * requests. Most methods start from a map supplied by the parent class, either getBaseParams or
 * its no-location variant, then add fields such as the user token from the user manager, paging
 * and filter values, and return the map to the caller. Three methods instead chain several
 * endpoints through FetchUtil and return the map produced by its build call.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import com.rentalor.http.FetchUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

public class MainHtpUtil extends BaseHtpUtil {

    /**
     * Every value is stored as a string: page 2, count 20 and refresh true become "2", "20" and
     * "true". The token is read at call time, so a map built before login keeps whatever token was
     * current then.
     */
    public static Map<String, String> getPostDataParams(int page, int count, boolean refresh, String tagId) {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("refresh", String.valueOf(refresh));
        params.put("tag_id", tagId);

        return params;
    }

    /**
     * 请求热门攻略
     */
    public static Map<String, String> getPostDataWithHotParams(final int page, final int count, final boolean refresh, final String tagId) {
        // The chain gives each endpoint a label and its query pairs: a config lookup by key under
        // "hot" and a tag-filtered, paged feed request under "homePost". No base map is started
        // here; the returned map comes from build().
        return new FetchUtil()
                .put(HttpApi.URL_GET_CONFIG_V2, "hot", //1、请求热门攻略的queryMap
                        Pair.create("key", "qyer_app-index_24hour_hot")) //热门攻略的查询key
                .put(HttpApi.URL_GET_HOME_POST, "homePost", //2、请求通过tag查询攻略的queryMap
                        Pair.create("page", String.valueOf(page)),
                        Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
                        Pair.create("count", String.valueOf(count)),
                        Pair.create("refresh", String.valueOf(refresh)),
                        Pair.create("tag_id", tagId))
                .build();
    }

    public static Map<String, String> getPostDataParams(int page, int count, String tagId) {
        // Delegates with refresh fixed to false, so callers of this overload always send "false".
        return getPostDataParams(page, count, false, tagId);
    }

    /**
     * Same paging fields as the feed request plus the follow flag as a decimal string; this
     * overload adds no refresh key.
     */
    public static Map<String, String> getFollowDataParams(int page, int count, int fFlag) {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("f_flag", String.valueOf(fFlag));

        return params;
    }

    public static Map<String, String> getFollowDataParams(int page, int count, int fFlag, boolean isFilter) {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("f_flag", String.valueOf(fFlag));
        // Unlike getPostDataParams, the refresh flag is sent as "1" or "0" rather than "true" or
        // "false".
        params.put("refresh", isFilter ? "1" : "0");

        return params;
    }

    public static Map<String, String> getHomeDataParams(int page, boolean has_tag, String tag_ids,
                                                        String lastBookId, boolean noLoc, String subitemTypes) {
        Map<String, String> params;
        // noLoc switches the starting map to the parent's getBaseParamsNoLoc; the keys added below
        // are the same either way.
        if (noLoc) {
            params = getBaseParamsNoLoc();
        } else {
            params = getBaseParams();
        }

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        // has_tag uses "1" for true and "2" for false, not "0".
        params.put("has_tag", has_tag ? "1" : "2");
        params.put("tag_ids", tag_ids);
        params.put("last_book_id", lastBookId);
        params.put("subitem_types", subitemTypes);

        return params;
    }

    public static Map<String, String> getHotelOrderSwitch() {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());

        return params;
    }

    /**
     * Only the two coordinates are added to the base map; no token is sent.
     */
    public static Map<String, String> getBIUTogetherTips(String lat, String lng) {
        Map<String, String> params = getBaseParams();

        params.put("lat", lat);
        params.put("lng", lng);

        return params;
    }

    /**
     * @param page  bbs page
     * @param count bbs count
     */
    public static Map getHomeBBSTab(int page, int count) {
        // Four endpoints are chained; the last two carry no query pairs of their own and only the
        // "bbs" entry is paged. The raw Map return type means callers assigning it to a typed map
        // get an unchecked conversion.
        return new FetchUtil()
                .put(HttpApi.URL_GET_HOME_TRIP_BANNER, "slide", Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()))
                .put(HttpApi.URL_GET_HOME_TRIP_MORE, "bbs",
                        Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
                        Pair.create("count", String.valueOf(count)),
                        Pair.create("page", String.valueOf(page)))
                .put(HttpApi.URL_GET_HOME_TRIP_BBS_AD, "bbsAd")
                .put(HttpApi.URL_GET_HOME_TRIP_TAB, "bbsTab")
                .build();
    }

    public static Map<String, String> getPostBBSParams(int page, int count) {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        return params;
    }

    //问答
    public static Map<String, String> getPostASKTABParams(int page, int count) {

        // Chains a token-only banner request under "slide" with a paged list under "ask".
        return new FetchUtil()
                .put(HttpApi.URL_GET_HOME_ASK_BANNER, "slide", Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()))
                .put(HttpApi.URL_GET_HOME_ASK_MORE, "ask",
                        Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
                        Pair.create("count", String.valueOf(count)),
                        Pair.create("page", String.valueOf(page)))
                .build();
    }

    //锦囊问答
    public static Map<String, String> getPostASKParams(int page, int count) {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        return params;
    }

    public static Map<String, String> getUserConfig() {
        Map<String, String> params = getBaseParams();

        // Both the token lookup and the notification check sit inside the try; if either throws,
        // the stack trace is printed and the map is still returned with the keys added before the
        // failure, possibly without ispo.
        try {
            params.put("oauth_token", QaApplication.getUserManager().getUserToken());
            boolean isOpen = NotificationManagerCompat.from(QaApplication.getContext()).areNotificationsEnabled();
            // ispo is "1" when notifications are enabled for the app and "0" otherwise.
            params.put("ispo", isOpen ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static Map<String, String> getHomeCityParams(double lat, double lng,
                                                        String cityIds) {
        Map<String, String> params = getBaseParamsNoLoc();

        // -1 marks an unknown coordinate and is sent as an empty string: lat -1 and lng 121.5 give
        // lat "" and lng "121.5". Only exactly -1 is treated this way.
        String lat_temp = lat == -1 ? "" : String.valueOf(lat);
        String lng_temp = lng == -1 ? "" : String.valueOf(lng);
        params.put("lat", lat_temp);
        params.put("lng", lng_temp);
        params.put("city_ids", cityIds);

        return params;
    }

    public static Map<String, String> getTabbarIconParams() {
        Map<String, String> params = getBaseParams();

        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("key", "qyer_app-bottom_tabbar_android");

        return params;
    }

    /**
     * This and getQyerLabParams differ only in their fixed config key and carry no token.
     */
    public static Map<String, String> getCommonQuestionParams() {
        Map<String, String> params = getBaseParams();
        params.put("key", "qyer_app-feedback_question");
        return params;
    }

    public static Map<String, String> getQyerLabParams() {
        Map<String, String> params = getBaseParams();
        params.put("key", "qyer_app-qyer_lab");
        return params;
    }

    public static Map<String, String> getNoticeTagParams(int page) {
        Map<String, String> params = getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    public static Map<String, String> getUpdateBookTagParams(String tagIds) {
        Map<String, String> params = getBaseParams();
        params.put("tag_ids", tagIds);
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    public static Map<String, String> getHomeConfigParams(String apis, String items) {
        Map<String, String> params = getBaseParams();
        // Every slash in apis becomes a hyphen, so "home/feed" is sent as "home-feed"; apis must
        // not be null or replaceAll throws.
        params.put("apis", apis.replaceAll("/", "-"));

        //icon
        if (TextUtil.isNotEmpty(items) && items.contains("icon")) {
            params.put("homeIconList[key]", "qyer_app-index_icon");
        }

        //searchKey
        if (TextUtil.isNotEmpty(items) && items.contains("searchKey")) {
            params.put("searchSpecialExtras[key]", "qyer_app_search-index-hint");
        }
        return params;
    }

    //book vote
    public static Map<String, String> addVote(String itemId, String feedId) {
        Map<String, String> params = getBaseParams();
        params.put("feed_id", feedId);
        params.put("item_id", itemId);
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    public static Map<String, String> getNewerTask() {
        Map<String, String> params = getBaseParams();
        // The token is added only for a logged-in user, so requests from a guest carry just the
        // base map.
        if (QaApplication.getUserManager().isLogin()) {
            params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        }
        return params;
    }

    public static Map<String, String> getTogetherActionStatus(String act_id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("act_id", act_id);
        return params;
    }

    //获取套餐列表
    public static Map<String, String> getHotelPackageList(String hotelTagId, int page, int pageSize) {
        Map<String, String> params = getBaseParams();
        // tag_id is left out when the tag is empty; pageSize is sent under the key count.
        if (TextUtil.isNotEmpty(hotelTagId)) {
            params.put("tag_id", hotelTagId);
        }
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(pageSize));
        return params;
    }
}
