/*
 * Builds slash-separated path strings, grouped by area: user, destination, deal, community, home,
 * intelligent, guide and push. Each method is static and concatenates fixed segments with its
 * arguments. Only user ids go through getFilterUid, which turns an empty uid into "0". Every other
 * id is inserted verbatim, so Java string concatenation turns a null id into the text "null". The
 * single piece of state is the mutable static pushPath.
 */
package com.torbelio.android.jinnang.event;

import com.rentalor.util.TextUtil;

public class QaEvent {

    //================================= user =================================

    /** 个人首页地址 */
    public static String getUserDetailPath(String uid) {
        // An empty uid yields "/u/0"; a uid of "123" yields "/u/123".
        return "/u/" + getFilterUid(uid);
    }

    /** 好友页 */
    public static String getUserFriendsPath(String uid) {
        return "/u/" + getFilterUid(uid) + "/friends";
    }

    /** 游玩国家页 */
    public static String getUserBeenCountryPath(String uid) {
        return "/u/" + getFilterUid(uid) + "/footprint";
    }

    /** 游玩城市页 */
    public static String getUserBeenCityPath(String uid, String cityId) {
        // Only the uid is filtered: getUserBeenCityPath("", "52") gives "/u/0/footprint/52", and a
        // null cityId ends the path in "null".
        return "/u/" + getFilterUid(uid) + "/footprint/" + cityId;
    }

    /** 想去国家页 */
    public static String getUserWantToCountryPath(String uid) {
        return "/u/" + getFilterUid(uid) + "/wantto";
    }

    /** 想去城市页 */
    public static String getUserWantToCityPath(String uid, String cityId) {
        return "/u/" + getFilterUid(uid) + "/wantto/" + cityId;
    }

    /** 计划 */
    public static String getUserPlan(String uid) {
        return "/u/" + getFilterUid(uid) + "/plan";
    }

    /** 离线攻略 */
    public static String getUserGuideDownload(String uid) {
        return "/u/" + getFilterUid(uid) + "/guide/download";
    }

    /** 我的收藏 */
    public static String getUserGuideBookMark(String uid) {
        return "/u/" + getFilterUid(uid) + "/guide/bookmark";
    }

    /** 游记 */
    public static String getUserTripbbs(String uid) {
        return "/u/" + getFilterUid(uid) + "/thread/notes";
    }

    /** 帖子收藏 */
    public static String getUserCollection(String uid) {
        return "/u/" + getFilterUid(uid) + "/thread/collection";
    }

    /** 计划详情 */
    public static String getPlanDetail(String planId) {
        // The plan id is not filtered, so an empty planId gives "/plan/" with nothing after the
        // slash.
        return "/plan/" + planId;
    }

    /** 特价收藏 */
    public static String getUserDealFavorite() {
        // The deal-related user paths take no uid and always use the fixed "z" segment under
        // "/u/".
        return "/u/z/collection";
    }

    /** 特价提醒 */
    public static String getUserDealNotify() {
        return "/u/z/remind";
    }

    /** 特价订单 */
    public static String getUserDealOrder() {
        return "/u/z/order";
    }
    
    /** 特价价格提醒添加 */
    public static String getUserDealAlarmAdd() {
        return "/u/z/remind/add";
    }

    /**
     * Substitutes "0" whenever TextUtil.isEmpty reports the uid empty; any other value is returned
     * unchanged.
     */
    public static String getFilterUid(String uid) {
        return TextUtil.isEmpty(uid) ? "0" : uid;
    }

    //================================= dest =================================

    /** 发现目的地 */
    public static String getDestFragemntPath() {
        return "/place";
    }

    /** 国家城市列表 */
    public static String getCityListPath(String countryId) {
        // Countries use the "/place/s/" prefix and cities "/place/c/"; for example, country "11"
        // gives "/place/s/11/citylist".
        return "/place/s/" + countryId + "/citylist";
    }

    /** 国家详情 */
    public static String getCountryDetailPath(String countryId) {
        return "/place/s/" + countryId;
    }

    /** 国家攻略 */
    public static String getCountryGuidePath(String countryId) {
        return "/place/s/" + countryId + "/guide";
    }

    /** 国家贴士 */
    public static String getCountryTipPath(String countryId) {
        return "/place/s/" + countryId + "/tip";
    }

    /** 国家mguide列表 */
    public static String getMguideCountryListPath(String countryId) {
        // Mguide lists put the "s" or "c" segment after "mguide", giving "/place/mguide/s/11"
        // rather than a path under "/place/s/".
        return "/place/mguide/s/" + countryId;
    }

    /** mguide详情*/
    public static String getMguideDetailPath(String mguideId) {
        return "/place/mguide/" + mguideId;
    }

    /** 国家官方计划 */
    public static String getCountryPlanOfficialPath(String countryId) {
        return "/place/s/" + countryId + "/plan/o";
    }

    /** 国家达人计划 */
    public static String getCountryPlanUserPath(String countryId) {
        return "/place/s/" + countryId + "/plan/u";
    }

    /** 国家游记 */
    public static String getCountryTravelNotesPath(String countryId) {
        return "/place/s/" + countryId + "/travel-notes";
    }

    /** 国家特价列表 */
    public static String getCountryDealListPath(String countryId) {
        return "/place/s/" + countryId + "/deallist";
    }

    /** 城市详情 */
    public static String getCityDetailPath(String cityId) {
        return "/place/c/" + cityId;
    }

    /** 城市攻略 */
    public static String getCityyGuidePath(String cityId) {
        return "/place/c/" + cityId + "/guide";
    }

    /** 城市贴士 */
    public static String getCityTipPath(String cityId) {
        return "/place/c/" + cityId + "/tip";
    }

    /** 城市mguide列表 */
    public static String getMguideCityListPath(String cityId) {
        return "/place/mguide/c/" + cityId;
    }

    /** 城市官方计划 */
    public static String getCityPlanOfficialPath(String cityId) {
        return "/place/c/" + cityId + "/plan/o";
    }

    /** 城市达人计划 */
    public static String getCityPlanUserPath(String cityId) {
        return "/place/c/" + cityId + "/plan/u";
    }

    /** 城市景点 */
    public static String getCityDetailSightPath(String cityId) {
        return "/place/c/" + cityId + "/sight";
    }

    /** 城市美食 */
    public static String getCityDetailFoodPath(String cityId) {
        return "/place/c/" + cityId + "/food";
    }

    /** 城市购物 */
    public static String getCityDetailShoppingPath(String cityId) {
        return "/place/c/" + cityId + "/shopping";
    }

    /** 城市玩乐 */
    public static String getCityDetailActivityPath(String cityId) {
        return "/place/c/" + cityId + "/activity";
    }

    /** 城市酒店 */
    public static String getCityDetailHotelPath(String cityId) {
        return "/place/c/" + cityId + "/hotel";
    }

    /** 酒店详情*/
    public static String getHotelDetailPath(String hotelId) {
        return "/hotel/" + hotelId;
    }

    /** 城市游记 */
    public static String getCityTravelNotesPath(String cityId) {
        return "/place/c/" + cityId + "/travel-notes";
    }

    /** 攻略详情 */
    public static String getGuideDetailPath(String guideId) {
        return "/guide/" + guideId;
    }

    /** 攻略评论详情*/
    public static String getGuideDetailComments(String guideId) {
        return "/guide/" + guideId + "/comments";
    }

    /** 攻略相关详情*/
    public static String getGuideDetailRelated(String guideId) {
        return "/guide/" + guideId + "/related";
    }

    /** 离线攻略详情*/
    public static String getGuideReadPath(String guideId) {
        return "/guide/" + guideId + "/read";
    }

    /** 目的地搜索结果 */
    public static String getDestSearchKeywordPath(String searchKeywords) {
        // Keywords are appended as given, including spaces or slashes, so "new york" gives
        // "/place/search/new york".
        return "/place/search/" + searchKeywords;
    }

    /** 国家地图*/
    public static String getCountryMapPath(String countryId) {
        return "/place/s/" + countryId + "/map_view";
    }

    /** 城市地图*/
    public static String getCityMapPath(String cityId) {
        return "/place/c/" + cityId + "/map_view";
    }

    /** poi详情页*/
    public static String getPoiDetailPath(String poiId) {
        // POI paths use the "/place/p/" prefix; the nearby variants add "/nearby/" plus a category
        // such as "sight" or "hotel".
        return "/place/p/" + poiId;
    }

    /** poi点评*/
    public static String getPoiComment(String poiId) {
        return "/place/p/" + poiId + "/comment";
    }

    /** poi附近景点*/
    public static String getPoiNearBySight(String poiId) {
        return "/place/p/" + poiId + "/nearby/sight";
    }

    /** poi附近美食*/
    public static String getPoiNearByFood(String poiId) {
        return "/place/p/" + poiId + "/nearby/food";
    }

    /** poi附近购物*/
    public static String getPoiNearByShopping(String poiId) {
        return "/place/p/" + poiId + "/nearby/shopping";
    }

    /** poi附近玩乐*/
    public static String getPoiNearByActivity(String poiId) {
        return "/place/p/" + poiId + "/nearby/activity";
    }

    /** poi附近酒店*/
    public static String getPoiNearByHotel(String poiId) {
        return "/place/p/" + poiId + "/nearby/hotel";
    }

    //================================= deal =================================

    /** 特价页 */
    public static String getDealFragmentPath() {
        return "/z";
    }

    /** 搜索特价 */
    public static String getDealSearch(String typeId, String time, String departure, String countryId) {
        // Returns a query string rather than a path: getDealSearch("1", "2", "3", "4") gives
        // "product_type=1&times=2&departure=3&country_id=4".
        return "product_type=" + typeId + "&times=" + time + "&departure=" + departure + "&country_id=" + countryId;
    }

    /** 特价详情 */
    public static String getDealDetailPath(String dealId) {
        return "/z/deal/" + dealId;
    }

    /** 提交订单 */
    public static String getDealOrderFormPath(String dealId) {
        return "/z/deal/" + dealId + "/form";
    }

    /** 订单支付 */
    public static String getDealOrderPayPath(String orderId) {
        // The order id fills the same slot as a deal id in the other deal paths, so order "9"
        // gives "/z/deal/9/pay".
        return "/z/deal/" + orderId + "/pay";
    }

    /** 特价专题 */
    public static String getDealSpecialListPath(String title) {
        // The title is appended unchanged, so a title containing spaces or slashes stays in the
        // path as given.
        return "/z/topic/" + title;
    }


    //================================= community =================================

    /** 发帖贴首页 */
    public static String getCommunityFragmentPath() {
        return "/bbs/main";
    }

    /** 发帖*/
    public static String getCommunityWriteArticlePath() {
        return "/bbs/add_thread";
    }

    /** 帖子回复*/
    public static String getCommunityArticleResponce() {
        return "/bbs/add_comment";
    }

    /** 版块的列表页 */
    public static String getCommunityDetailPath(String formId) {
        return "/bbs/" + formId;
    }

    /** 帖子*/
    public static String getCommunityForumPostPath(String threadId) {
        return "/bbs/" + threadId;
    }

    /** 搜索 */
    public static String getCommunitySearchPath(String threadId) {
        return "/bbs/search/" + threadId;
    }

    /** 目的地群聊天室 */
    public static String getChatRoomPath(String chatRoomId) {
        return "/chat/" + chatRoomId;
    }

    // ================================ 推荐 ================================

    /** 推荐页 */
    public static String getHomeFragmentPath() {
        // Home-page section paths all sit under "/r"; the deal section uses "/r/z", matching the
        // "z" segment of the deal paths.
        return "/r";
    }

    /** 首页幻灯片 */
    public static String getHomeSlideshowPath() {
        return "/r/slideshow";
    }

    /** 精选攻略 */
    public static String getHomeGuidePath() {
        return "/r/guide";
    }

    /** 达人计划 */
    public static String getHomeMyplanPath() {
        return "/r/myplan";
    }

    /** 智能规划 */
    public static String getHomeIntelligentPath() {
        return "/r/intelligent";
    }

    /** 热门mguide */
    public static String getHomeMguidePath() {
        return "/r/mguide";
    }

    /** 特价区 */
    public static String getHomeDealPath() {
        return "/r/z";
    }

    /** 游记 */
    public static String getHomeNotePath() {
        return "/r/note";
    }

    //================================= intelligent =================================

    /** 智能规划首页 */
    public static String getIntelligentFragmentPath() {
        return "/intelligent";
    }

    //================================= guide =================================

    /** 攻略首页 */
    public static String getGuideListPath() {
        return "/guide";
    }

    //================================= push =================================

    public static String pushPath = "/push";
    /**
     * Returns the current pushPath, which starts as "/push" and reflects any earlier call to
     * changePushPath or direct write to the public field.
     */
    public static String getPushPath() {
        return pushPath;
    }

    /**
     * Replaces the one shared static value, so every later getPushPath call in the process sees
     * the new path, including null if null is passed.
     */
    public static void changePushPath(String path) {
        pushPath = path;
    }

}
