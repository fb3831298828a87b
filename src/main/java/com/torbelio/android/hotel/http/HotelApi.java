/*
 * Holds address and tag string constants. URL_BASE picks an http or an https host through
 * LogMgr.isDebug(), and the URL_-prefixed constants append absolute paths to it. The later
 * constants without URL_BASE are bare relative paths with no leading slash, and the HOTEL_FROM_
 * strings are entry-point tags, not paths. Several names share an identical path, so changing one
 * value does not change its twins.
 */
package com.torbelio.android.hotel.http;

import com.ixletro.utils.LogMgr;

/**
 * Interface fields are implicitly public static final, so these are referenced as HotelApi.NAME.
 */
public interface HotelApi {

    /**
     * Kept as a string, so comparing against it needs equals rather than numeric comparison.
     */
    String INTERNAL_ID = "11";

    /**
     * Because LogMgr.isDebug() is a method call, URL_BASE and every constant built from it are not
     * compile-time constants. They are computed once when HotelApi initializes, so changing the
     * debug state afterwards leaves them unchanged.
     */
    String URL_BASE = LogMgr.isDebug() ? "http://open.hotelapi.example" : "https://open.hotelapi.example";

    //tcGetConfig
    String URL_GET_CONFIG                     = URL_BASE + "/qyer/config/get";
    //tcGetRoomBookingUrlByKeyword
    String URL_GET_BOOKING_URL_BY_KEYWORD     = URL_BASE + "/qyer/hotel/booking_url";
    //tcGetHotelDetail
    String URL_GET_HOTEL_DETAIL               = URL_BASE + "/qyer/hotel/detail_info";
    //tcGetHotelRoomPriceList
    String URL_GET_HOTEL_MULTI_REAL_TIME_PRICE= URL_BASE + "/qyer/hotel/multi_price_list";
    //tcGetPostByHoliday
    String URL_HOLIDAYINFO_NEW                = URL_BASE + "/qyer/fugc/post/holidaylist";
    //tcGetPostListByPoi
    String URL_NEAR_MAP_WITH_HOTLE            = URL_BASE + "/qyer/hotel/poi_nearby_list";
    //tcGetPostListServiceByPoid
    String URL_NEAR_MAP_WITH_HOTLE_SERVICE    = URL_BASE + "/qyer/hotel/search_list_service";
    //tcGetHotelAdvertise
    String URL_APP_API_FETCH                  = URL_BASE + "/app/api/fetch";
    //tcGetHotelSelectionList
    String URL_GET_HOTEL_SELECTION_LIST       = URL_BASE + "/qyer/hotel/selection/hotel_selection";
    //tcGetHotelComments
    String URL_GET_HOTEL_COMMENT_LIST         = URL_BASE + "/qyer/comment/hotel/list";
    //tcGetSearchAd
    String URL_GET_SEARCH_AD                  = URL_BASE + "/qyer/fugc/post/getsearchad";
    //tcPostHotelConfirmOrder
    String URL_HOTEL_ORDER_CONFIRM            = URL_BASE + "/lastminute/order/confirm";
    //tcGetHotelCollectionList
    String URL_GET_HOTEL_LIST                 = URL_BASE + "/qyer/hotel/selection/list";
    //tcGetHotelCollectionDetailByID
    String URL_GET_HOTEL_LIST_DETAIL          = URL_BASE + "/qyer/hotel/selection/detail";
    //tcGetUserDefaultUserFav
    String URL_USER_DEST_FAV                  = URL_BASE + "/qyer/fugc/post/getuserfav";
    //tcGetHotelCollectionList
    String URL_GET_HOTEL_BOARD                = URL_BASE + "/qyer/hotel/selection/list";
    //tcGetCheckHotelCity
    String URL_GET_CHECK_CITY                 = URL_BASE + "/qyer/place/ckcity";
    //tcGetHotHotelCityList
    String URL_GET_HOT_HOTEL_CONFIG           = URL_BASE + "/qyer/hotel/hot_city_conf";

    String URL_MAIN_HOTEL_ACTIVITY            = URL_BASE + "/qyer/hotel/gethomehotelpop";

    /**
     * Like URL_GET_COUPONLIST and URL_HOTEL_ORDER_CONFIRM, this path sits under /lastminute rather
     * than the prefix shared by most other paths here.
     */
    String URL_DISCOUNT_GET_ORDER_INFO_BYID   = URL_BASE + "/lastminute/info/detail";

    String URL_GET_COUPONLIST                 = URL_BASE + "/lastminute/get_coupon_list";

    String URL_MARKET_FLIGHT_SEARCH_CITY      = URL_BASE + "/qyer/city/get_city_by_location";

    String URL_GET_SEARCH_AUTOCOMPLATE        = URL_BASE + "/qyer/search/autocomplate";
    /** 获取首页热门地点 */
     String URL_GET_HOT_HOTEL_AUTO_SEARCH        = URL_BASE + "/qyer/hotel/home_search_autocomplate";

    String URL_GET_WALK15_AREA        = URL_BASE + "/qyer/fugc/post/getcontour";

    /**
     * This is a separate path from URL_GET_SEARCH_AUTOCOMPLATE and URL_GET_HOT_HOTEL_AUTO_SEARCH,
     * even though the three names are similar.
     */
    String URL_GET_SEARCH_HOTEL_AUTOCOMPLATE        = URL_BASE + "/qyer/hotel/search_autocomplate";

    String URL_GET_HOTEL_FILTERS = URL_BASE + "/qyer/hotel/search_filters";

    /**
     * Has the same path as URL_NEAR_MAP_WITH_HOTLE_SERVICE, so both names reach one endpoint.
     */
    String URL_GET_CITY_HOTEL_GUIDE = URL_BASE + "/qyer/hotel/search_list_service";
    /**
     * 首页搜索
     */
    String URL_GET_SEARCH_ALL  = URL_BASE + "/qyer/search/index";
    /**
     * 获取酒店城市专题列表
     */
    String URL_GET_HOTEL_CITY_SPECIAL_LIST  = URL_BASE + "/qyer/hotel/cityspeciallist";
    /**
     * 获取话题搜索
     */
    String URL_GET_SERARCH_TAGSEARCH  = URL_BASE + "/qyer/fugc/post/tagsearch";
    /**
     * 获取酒店帖子
     */
    String URL_GET_HOTEL_POST  = URL_BASE + "/qyer/fugc/post/gethotelfeed";
    /**
     * 获取话题详情
     */
    String URL_GET_TAG_DETAIL  = URL_BASE + "/qyer/fugc/post/gettagfeed";

    /**酒店收藏出列表*/
    String URL_GET_USRECOLLECTION_HOTELLIST   = URL_BASE + "/qyer/usercollection/hotel/list";
    /**提交要删除的id*/
    String URL_POST_USER_COLLECTION_DELETE    = URL_BASE + "/qyer/usercollection/url/delete";
    /**酒店收藏城市列表*/
    String URL_GET_USER_COLLECT_HOTEL_CITY_LIST= URL_BASE + "/qyer/usercollection/hotel/city_list";
    /**获取收藏酒店列表*/
    String URL_GET_USER_COLLECT_HOTEL_LIST    = URL_BASE + "/qyer/usercollection/hotel/list";

    /** 新版本酒店列表地址 **/
    String GET_HOTEL_LIST        = URL_BASE + "/qyer/hotel/selection/list";
    /** 新版本酒店列表详情地址 **/
    String GET_HOTEL_LIST_DETAIL = URL_BASE + "/qyer/hotel/selection/detail";

    /**
     * 获取酒店详情
     */
    String GET_HOTEL_DETAIL      = "qyer/hotel/detail_info";

    /**
     * 用户评论列表
     */
    String HOTEL_COMMENT_LIST    = "qyer/comment/hotel/list";

    /*酒店实时房型,国内,犀牛国内房型
     * */
    String HOTEL_MULTI_PRICE_LIST    = "qyer/hotel/multi_price_list";

    /*实时房型,国际*/
    String HOTEL_MULTI_REAL_TIME_PRICE    = "qyer/hotel/multi_price_list";

    /*亲子酒店或一口价*/
    String HOTEL_QYER_ROOM_PRICE    = "qyer/hotel/qyer_room_price";

    /**
     * BIU内容酒店卡片入口
     */
    String HOTEL_FROM_BBS_POST_AUTHORPLAN = "qyerandroid-bbs-post-authorplan";
    /**
     * 目的地-poi下方酒店入口
     */
    String HOTEL_FROM_PLACE_POI_HOTEL_CARD = "qyerandroid-place-poi-hotelcard";
    /**
     * 酒店详情页附近酒店入口
     */
    String HOTEL_FROM_HOTEL_DETAIL_NEADBY = "qyerandroid-hotel-detail-nearby";
    /**
     * 目的地详情页点击酒店卡片约因酒店列表入口
     */
    String HOTEL_FROM_HOTEL_DETAIL_SUPPLIER = "qyerandroid-hotel-detail-supplier";
    /**
     * 酒店榜单入口
     */
    String HOTEL_FROM_HOTEL_CHANNEL_HOTE_SALE = "qyerandroid-hotel-channel-hotsale";

    /**
     * The relative form of URL_GET_HOTEL_SELECTION_LIST's path; it has no base and no leading
     * slash, so any base it is joined to must supply the separator.
     */
    String HOTEL_SELECTION_LIST    = "qyer/hotel/selection/hotel_selection";
    /**
     * The relative form of URL_GET_HOTEL_POST's path, with the same missing leading slash as the
     * other relative constants.
     */
    String HOTEL_POST_LIST   = "qyer/fugc/post/gethotelfeed";
}
