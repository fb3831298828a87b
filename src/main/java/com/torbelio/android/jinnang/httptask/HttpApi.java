/*
 * Holds the network endpoints the app calls as string constants, split between the outer interface
 * and a nested StaticApi. Most outer constants are URL_BASE plus a path; URL_BASE and
 * APP_VERSION_NAME are inherited through ApiMetadata, so changing the base moves all of those at
 * once, while absolute addresses, including every StaticApi entry, stay put. A second kind of
 * constant holds a host-less relative key, usually of the form path, colon, label, and sometimes a
 * bare path. Many of these keys repeat the path of a base-derived endpoint without its leading
 * slash, so the two must be edited together. A few strings are %s format templates, and the
 * sign-in query fragment joins the DeviceCons device id with APP_VERSION_NAME once, when the
 * interface is initialized, and keeps that value from then on.
 */
package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.lib.util.ApiMetadata;

/**
 * Extending ApiMetadata lets the initializers below use URL_BASE and APP_VERSION_NAME without
 * qualification. A class that implements HttpApi can likewise reach every constant here by simple
 * name. If such a class also implements another interface with a field of the same name, that
 * simple-name reference becomes ambiguous and does not compile.
 */
public interface HttpApi extends ApiMetadata {


    /** COM_QUE_URL **/
    interface StaticApi {

        /**
         * StaticApi holds only absolute string literals and does not extend ApiMetadata, so none
         * of its entries follows URL_BASE; callers reach them as HttpApi.StaticApi plus the name.
         * Each is a compile-time constant, so the compiler copies its value into every class that
         * reads it, and an edit here takes effect only in classes recompiled afterwards.
         */
        String URL_QYER = "https://www.travelguide.example";
        /**
         * This address already carries a query string with a campaign parameter, so any further
         * parameter must be joined with an ampersand. Appending ?x=1 would make the campaign value
         * read app_screen_shot?x=1 instead of adding a new parameter.
         */
        String URL_GET_APP = "https://app.travelguide.example/guide/?campaign=app_screen_shot";

        //帮助与反馈
        String URL_COM_QUE_PLAN = "http://m.travelguide.example/guide/page/BtDnfHaR4h4/?lk=1&campaign=APP_FAQ&category=plan";
        /**
         * The help-and-feedback entries share one pattern: the same host and page path, an opaque
         * page segment, then lk=1, campaign=APP_FAQ and a category value, which here is
         * postthread. A new entry needs its own page segment, because nothing in this interface
         * derives that segment from the category.
         */
        String URL_COM_QUE_TRAVEL_NOTE = "http://m.travelguide.example/guide/page/3UTiOGRVB54/?lk=1&campaign=APP_FAQ&category=postthread";
        String URL_COM_QUE_EDIT_POST = "http://m.travelguide.example/guide/page/CcLnNX_6jgg/?lk=1&campaign=APP_FAQ&category=editpost";
        String URL_COM_QUE_DEL_POST = "http://m.travelguide.example/guide/page/YZxGdxrLSAY/?lk=1&campaign=APP_FAQ&category=delthread";
        String URL_COM_QUE_ADD_POI = "http://m.travelguide.example/guide/page/w_8dqAou6yY/?lk=1&campaign=APP_FAQ&category=addpoi";
        String URL_COM_QUE_PIC_LOAD = "http://m.travelguide.example/guide/page/htn35ELBN6o/?lk=1&campaign=APP_FAQ&category=picload";
        String URL_COM_QUE_ASK = "http://m.travelguide.example/guide/page/D0L0X-vxW2Y/?lk=1&campaign=APP_FAQ&category=ask";
        /**
         * The category values in this entry and the next are delask and delres, which do not match
         * the constant names word for word. Anything that matches on the category parameter must
         * use these exact strings, not words taken from the names.
         */
        String URL_COM_QUE_DEL_MY_ASK = "http://m.travelguide.example/guide/page/6WnkQDvoF7k/?lk=1&campaign=APP_FAQ&category=delask";
        String URL_COM_QUE_DEL_MY_ANSWER = "http://m.travelguide.example/guide/page/6Q8blsyYuk8/?lk=1&campaign=APP_FAQ&category=delres";
        String URL_COM_QUE_POST_GROUP = "http://m.travelguide.example/guide/page/mbBkCXdav9g/?lk=1&campaign=APP_FAQ&category=postgroup";
        String URL_COM_QUE_DOMESTIC = "http://m.travelguide.example/guide/page/bae94E70SuI/?lk=1&campaign=APP_FAQ&category=domestic";
        String URL_COM_QUE_FIND_ID = "http://m.travelguide.example/guide/page/7mbbYMsV28E/?lk=1&campaign=APP_FAQ&category=findid";
        String URL_COM_QUE_CLOSE_ID = "http://m.travelguide.example/guide/page/n-LCZphrpno/?lk=1&campaign=APP_FAQ&category=closeid";
        String URL_COM_QUE_BIND = "http://m.travelguide.example/guide/page/_Bb_aXf4-xM/?lk=1&campaign=APP_FAQ&category=bind";
        String URL_COM_QUE_UNBIND = "http://m.travelguide.example/guide/page/NtJFWeZX-AM/?lk=1&campaign=APP_FAQ&category=unbind";
        /**
         * This entry's path has two extra segments before the page segment, unlike its siblings.
         * It therefore cannot be rebuilt by swapping only the page id and category into the
         * pattern the other entries follow.
         */
        String URL_COM_QUE_SMS = "http://m.travelguide.example/place/guide/zt/page/u5zxYtrFQ-Q/?lk=1&campaign=APP_FAQ&category=sms";
        String URL_COM_QUE_QB = "http://m.travelguide.example/guide/page/TejuusAjZ5I/?lk=1&campaign=APP_FAQ&category=qb";
        String URL_COM_QUE_RATING = "http://m.travelguide.example/guide/page/Vwhrk2APGJQ/?lk=1&campaign=APP_FAQ&category=rating";
        String URL_COM_QUE_MILE_LOSS = "http://m.travelguide.example/guide/page/2tKzhdjN4p8/?lk=1&campaign=APP_FAQ&category=mileloss";
        String URL_COM_QUE_IDENTIFY = "http://m.travelguide.example/guide/page/UAEpi_4IaXA/?lk=1&campaign=APP_FAQ&category=identify";
        String URL_COM_QUE_HOTLINE = "http://m.travelguide.example/guide/page/v2nTuAJQeu8/?lk=1&campaign=APP_FAQ&category=hotline";
        String URL_COM_QUE_HOTEL = "http://m.travelguide.example/guide/page/ocDL0zVWGa4/?lk=1&campaign=APP_FAQ&category=hotel";
        String URL_COM_QUE_DEPOSIT = "http://m.travelguide.example/guide/page/1kBpNklwe8c/?lk=1&campaign=APP_FAQ&category=deposit";
        String URL_COM_QUE_SCRU_TINY = "http://m.travelguide.example/guide/page/K_ib1LXBtps/?lk=1&campaign=APP_FAQ&category=scrutiny";
        String URL_COM_QUE_REFUND = "http://m.travelguide.example/guide/page/kEnc8pk0nLg/?lk=1&campaign=APP_FAQ&category=refund";

        //携程
        String URL_CTRIP = "http://m.ctrip.com/html5/flight/?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&tradeid=168";

        //用户协议
        String URL_AGREEMENT = "https://static.travelguide.example/open/mobile/user/user_agreement.html";
        /**
         * Both privacy documents sit in the same directory as URL_AGREEMENT and differ from it
         * only in file name. None of the three addresses is derived from another, so each must be
         * updated on its own.
         */
        String URL_PRIVACY = "https://static.travelguide.example/open/mobile/user/privacy_agreement.html";
        String URL_PRIVACY_SDK = "https://static.travelguide.example/open/mobile/user/privacy_agreement_sdk.html";

        //专栏
        String URL_MY_ZL = "https://m.travelguide.example/i/?/zhuanlan";
        /**
         * URL_ZL_HOME ends with a slash and this subscribe address does not. Appending a segment
         * to the home address needs no extra slash, while appending one here does.
         */
        String URL_ZL_SUBSCRIBE = "https://m.travelguide.example/zhuanlan/subscribe";
        String URL_ZL_HOME = "https://m.travelguide.example/zhuanlan/";

        //用户提成规则
        String URL_WEB_USERPRIVILLEGE = "https://m.travelguide.example/store/userprivilege";

        //提成收益条款
        String URL_WEB_ASKER = "https://m.travelguide.example/bbs/thread-1341348-1.html";

        //钱包业务通用条款和规则
        String URL_WALLET_SERVICES = "https://nav.travelguide.example/wallet/rules";

        //Booking
        String URL_BOOKING_HOME = "https://www.booking.com/index.zh-cn.html";
        //保险说明
        String URL_INSURANCE = "https://m.travelguide.example/z/insurance";
        //行程分享点评
        String URL_INVITE_COMMIT = "https://m.travelguide.example/place/comment.php/?action=inviteComment&from_device=app";


        //旅程
        String URL_MY_PLAN_LIST = "https://m.travelguide.example/plan/appmylist?from_device=app&client_id=YOUR_CLIENT_ID";
    }


    /**
     * Analytics posts go to an absolute host of their own rather than under URL_BASE, so changing
     * URL_BASE leaves this destination unchanged.
     */
    String URL_ANALYTICS_POST = "https://ql.travelguide.example/traffic/app_original/app";

    /**
     * Uploads also target an absolute host that ignores URL_BASE. Unlike most entries, this value
     * is a bare host with no path, so callers that need a path must add it themselves.
     */
    String URL_UPLOAD_QINIU = "http://upload.qiniu.com";

    /**
     * Relative keys in this file carry no host and no leading slash. For example, URL_GET_POI_LIST
     * is URL_BASE plus a path ending in city_poi_list, and URL_GET_POI_LIST_FETCH repeats that
     * path without the slash and appends :poi_list. Nothing in the code links a key to its full
     * URL, so a path change must be copied by hand.
     */
    String URL_APP_API_FETCH = URL_BASE + "/app/api/fetch";

    String URL_LOGIN = URL_BASE + "/qyer/user/login";
    String URL_LOGIN_OAUTH = URL_BASE + "/qyer/user/oauth";
    /**
     * The cookie endpoint sits directly under a /user segment, without the leading module segment
     * that the two login paths above share. A bulk rename of that module segment must leave this
     * path alone.
     */
    String URL_LOGIN_COOKIE = URL_BASE + "/user/setuserlogincookie";

    /**
     * Both %s slots are filled in order by String.format: String.format(URL_WEB_LOGIN_WEIBO, a, b)
     * yields client=a&client_secret=b. Passing only one argument throws
     * MissingFormatArgumentException, and String.format does not URL-encode the values it inserts.
     */
    String URL_WEB_LOGIN_WEIBO = "https://login.travelguide.example/login.php?action=weibo&ismobile=1&client=%s&client_secret=%s";
    /**
     * This is the same two-slot template as the line above with a different action value. A
     * literal percent sign added to either string must be written as %%, or String.format treats
     * it as a conversion; for example, %2F would raise UnknownFormatConversionException.
     */
    String URL_WEB_LOGIN_QQ = "https://login.travelguide.example/login.php?action=qq&ismobile=1&client=%s&client_secret=%s";
    String URL_GET_VERIFICATION_CODE = URL_BASE + "/qyer/user/active_code";

    //账号安全
    String URL_GET_ACCOUN_SECURITY = URL_BASE + "/qyer/user/account_security_update";
    String URL_GET_BIND_PHONE_CODE = URL_BASE + "/qyer/user/bind_phone_active_code";
    String URL_REGISTER = URL_BASE + "/qyer/user/signup";

    String URL_LOGOUT = URL_BASE + "/qyer/user/logout";

    /**
     * The email variant below is this page plus op=email. A parameter appended to the email
     * address therefore needs an ampersand, while this mobile address has no query yet and needs a
     * question mark.
     */
    String URL_FIND_PWD_MOBILE = "https://login.travelguide.example/getpass.php";
    String URL_FIND_PWD_EMAIL = "https://login.travelguide.example/getpass.php?op=email";

    /**
     * Feedback lives under the /app branch of URL_BASE, as URL_APP_API_FETCH does, rather than
     * under the module prefix shared by most user endpoints.
     */
    String URL_FEEDBACK = URL_BASE + "/app/feedback/add";
    String URL_HOLIDAYINFO = URL_BASE + "/qyer/hotel/get_holidays_info";
    /**
     * The older holiday endpoint sits under the hotel branch and this _NEW one under the post
     * branch. They are separate paths, so moving a caller from one to the other means changing
     * which constant it reads, not editing a path.
     */
    String URL_HOLIDAYINFO_NEW = URL_BASE + "/qyer/fugc/post/holidaylist";
    String URL_HOME_DEAL = URL_BASE + "/qyer/startpage/banner";
    String URL_HOME_CHECK_VERSION = URL_BASE + "/qyer/startpage/check_version";
    /***************** 用户  ****************/
    String URL_USER_MOBILE_REGISTER_CHECK = URL_BASE + "/qyer/user/mobile_register_check";
    String URL_USER_MOBILE_REGISTER_OAUTH = URL_BASE + "/qyer/user/mobile_register_oauth";
    String URL_USER_MOBILE_PRE_REGISTER = URL_BASE + "/qyer/user/pre_register";
    String URL_USER_MOBILE_VER_REGISTER = URL_BASE + "/qyer/user/send_active_code";

    /**********************   旅程获取列表 ***********************/
    String URL_JOURNEY_PLAN_LIST = URL_BASE + "/plan/get_list";
    String URL_JOURNEY_DEL_PLAN = URL_BASE + "/qyer/plan/delete";
    /**
     * This holds exactly the same path as URL_GET_ONWAY_ROUTE_USERPLAN. The two are independent
     * constants, so editing one does not change the other.
     */
    String URL_ON_WAY_PLAN_LIST = URL_BASE + "/qyer/onroad/plan_list";

    /*****************     guide    jinnang   **********************/
    String URL_GET_JN_DETAIL_NEW = URL_BASE + "/qyer/guide/detail";
    /**
     * URL_GET_JN_ALL and URL_GET_JN_LIST start with /guide/guide, while URL_GET_JN_DETAIL_NEW uses
     * the module prefix shared by most endpoints. These guide paths cannot all be rewritten by
     * changing one common prefix.
     */
    String URL_GET_JN_ALL = URL_BASE + "/guide/guide/get_guide_all";
    String URL_GET_JN_LIST = URL_BASE + "/guide/guide/get_guide_list";
    String URL_GET_JN_CATEGORY_LIST = URL_BASE + "/qyer/guide/category_list";

    //下载渠道
    String URL_GET_JN_CHANNEL_LIST = URL_BASE + "/qyer/guide/channel_list";
    String URL_GET_JN_UPDATE_LIST = URL_BASE + "/qyer/guide/update";
    /**
     * This path has a single guide segment before down_record, unlike the doubled /guide/guide of
     * the list endpoints above. Copying their prefix here would produce a different address.
     */
    String URL_JN_DOWN_RECORD = URL_BASE + "/guide/down_record";
    String URL_JN_RECOMMEND_LIST = URL_BASE + "/qyer/guide/category_country_list";

    /*****************discount handler **********************/
    /* 特价页 */
    String URL_DISCOUNT_INDEX = URL_BASE + "/qyer/discount/zk/discount_index";
    String URL_DISCOUNT_HOT_GOODS = URL_BASE + "/qyer/discount/zk/gethotgoods";
    String URL_DEST_DISCOUNT_LIST = URL_BASE + "/qyer/discount/zk/special_list";
    /**
     * Category data comes from the /lastminute branch, while the three lines above use the
     * discount branch. Both sets are appended to the same URL_BASE, so they share a host but
     * differ in their path roots.
     */
    String URL_DISCOUNT_CATEGORY = URL_BASE + "/lastminute/get_all_categorys";
    /* 特价merchandise */
    String URL_DISCOUNT_LIST = URL_BASE + "/lastminute/app_lastminute_list";
    String URL_DISCOUNT_DETAIL = URL_BASE + "/lastminute/get_detail";
    String URL_DISCOUNT_SPECIAL_LIST = URL_BASE + "/lastminute/get_list_by_id_vtwo";
    String URL_DISCOUNT_DEPARTURE_DATE = URL_BASE + "/lastminute/get_lastminute_category_by_pid";
    /* 特价订单 */
    String URL_DISCOUNT_GET_DEAL_PRODUCT = URL_BASE + "/lastminute/app_get_productsinfo";
    String URL_DISCOUNT_ORDER_SUBMIT = URL_BASE + "/lastminute/order/put";
    String URL_DISCOUNT_GET_ORDER_INFO_BYID = URL_BASE + "/lastminute/info/detail";
    /**
     * The _OLD constant points into the order branch and the one above into the info branch. They
     * are distinct paths under /lastminute, and a caller chooses between them only by which
     * constant it reads.
     */
    String URL_DISCOUNT_GET_ORDER_INFO_BYID_OLD = URL_BASE + "/lastminute/order/detail";
    String URL_DISCOUNT_UPDATE_ORDER_STATUS = URL_BASE + "/lastminute/order/payment_check";
    String URL_DISCOUNT_GET_JN_DEAL_COUNT = URL_BASE + "/qyer/discount/get_discount_num";
    String URL_DISCOUNT_GET_PRODUCT_FILEDS = URL_BASE + "/lastminute/goods/get_product_fields"; //产品详情两个字段
    String URL_DISCOUNT_GET_PAY_INFO = URL_BASE + "/lastminute/order/pay_info";

    /* 支付说明页面，%s 为商品 lid */
    String WEBVIEW_PAY_DESCRIPTION = "https://m.travelguide.example/z/clause?lid=%s&source=app";
    /**
     * This template takes one %s, in the same lid position as WEBVIEW_PAY_DESCRIPTION, but on a
     * contract page. String.format needs exactly one argument here, and any extra arguments are
     * ignored.
     */
    String WEBVIEW_PAY_DESCRIPTION_2 = "https://m.travelguide.example/z/contract?lid=%s&source=app";
    /**
     * These three flags all hold the string "1" rather than a boolean, so they must be compared
     * with equals. As compile-time constants, their values are copied into the classes that read
     * them.
     */
    String IS_SHOW_ALL = "1";
    String IS_SHOW_PAY = "1";
    String IS_SHOW_SUPPLIER = "1";

    String URL_DISCOUNT_GET_ADS = URL_BASE + "/lastminute/get_ads";
    String URL_GET_COUPONLIST = URL_BASE + "/lastminute/get_coupon_list";
    String URL_POST_ADD_COUPON = URL_BASE + "/lastminute/add_coupon";
    String URL_TRAVELLER_GET_ALL = URL_BASE + "/lastminute/app_get_traveler_info";
    String URL_TRAVELLER_ADD_MODEFY = URL_BASE + "/lastminute/app_save_traveler";
    String URL_TRAVELLER_DELETE_URL = URL_BASE + "/lastminute/app_delete_traveler";
    String URL_GET_HOT_SEARCH = URL_BASE + "/lastminute/app_hot_searched_words";
    String URL_DISCOUNT_GET_ORDER_REFUND_INFO_BYID = URL_BASE + "/lastminute/app_post_query_refund";
    String URL_DISCOUNT_POST_ORDER_REFUND_BYID = URL_BASE + "/lastminute/app_post_apply_refund";

    String URL_GET_ORDER_PRICE = URL_BASE + "/lastminute/order/price_cal";
    /* 特价订单评论 */
    String URL_ORDER_COMMENT = URL_BASE + "/qyer/comment/orderform/comment";
    /* 特价订单未支付数量 */
    String URL_ORDER_STATUS_COUNT = URL_BASE + "/lastminute/user/userinfo_count";
    String URL_GET_CONTACT = URL_BASE + "/lastminute/app_get_contact";
    /**
     * The contact read and write paths differ only in the get/post part of the final segment. A
     * rename of the shared lastminute prefix must touch both.
     */
    String URL_POST_CONTACT = URL_BASE + "/lastminute/app_post_contact";
    /* Deal 去哪儿折扣 */
    String URL_DEAL_GET_SEARCH_LIST = URL_BASE + "/qyer/discount/zk/search_list";
    String URL_DEAL_GET_AUTO_COMPLETE = URL_BASE + "/qyer/discount/zk/searchplacesuggest";
    String URL_DEAL_GET_DEST_COMPLETE = URL_BASE + "/qyer/discount/zk/local_place_mid";
    String URL_DEAL_GET_CATEGORY_LIST = URL_BASE + "/qyer/discount/zk/search_categorys";
    String URL_DEAL_GET_HOT_POI = URL_BASE + "/qyer/discount/zk/hot_poi";
    String URL_GET_POI_LIST = URL_BASE + "/qyer/place/city_poi_list";
    String URL_GET_POI_LIST_FETCH = "qyer/place/city_poi_list:poi_list";
    String URL_GET_POI_CATEGORY = URL_BASE + "/qyer/place/city_poi_category";
    String URL_GET_TAG_POI_CATEGORY = URL_BASE + "/qyer/place/city_tagpoi_list";
    String URL_GET_PHONE_VERIFY_CODE = URL_BASE + "/lastminute/user/send_phone_code";
    String URL_RECOMMEND_DEAL_LIST = URL_BASE + "/lastminute/page/get_recommended_articles";
    String URL_GET_FILTER_ALL_PLACES = URL_BASE + "/qyer/discount/zk/get_all_place";
    /* 目的地特价列表 */
    String URL_DISCOUNT_GET_DEST_DEAL = URL_BASE + "/qyer/discount/place_list";

    String URL_DISCOUNT_GET_DEST_TICKETS_FREEWALKER = URL_BASE + "/qyer/discount/tickets_freewalker";
    //目的地下当地特价
    String URL_DISCOUNT_GET_DEST_LOCAL = URL_BASE + "/qyer/discount/local_discount";

    //目的地下取得游等特价信息
    String URL_DISCOUNT_GET_POI_LIST = URL_BASE + "/qyer/discount/get_poi_discount";

    /**
     * This name differs from URL_DISCOUNT_GET_POI_LIST only by one underscore, yet it points at a
     * different path, get_cityfun instead of get_poi_discount. Picking the wrong one of the pair
     * still compiles.
     */
    String URL_DISCOUNT_GET_POILIST = URL_BASE + "/qyer/discount/get_cityfun";
    //国家图片等列表点赞
    String URL_CITY_OR_COUNTRY_PIC_LIKE_ADD = URL_BASE + "/qyer/pictrip/like_add";
    /**
     * The like-removal path mirrors the like-add path above, differing only in the del and add
     * suffix. Both belong to the same pictrip branch and should be moved together.
     */
    String URL_CITY_OR_COUNTRY_PIC_LIKE_DEL = URL_BASE + "/qyer/pictrip/like_del";

    String URL_DESCOUNT_GET_ASK_PRODUCTS_LIST = URL_BASE + "/qyer/discount/zk/get_ask_products_list";

    /*********************** 城市，国家，旅程地图  START **********************/

    //国家下面的所有城市
    String URL_COUNTRY_MAP_WITH_CITY = URL_BASE + "/qyer/map/city_list";
    //城市下面的所有poi
    String URL_CITY_MAP_WITH_POI = URL_BASE + "/qyer/map/poi_list";
    // 城市下支持添加到行程中的POI
    String URL_CITY_USER_PLANTO_MAP = URL_BASE + "/qyer/map/my_poi_list";
    // 去这儿的所有POI
    String URL_NEAR_MAP_WITH_POI = URL_BASE + "/qyer/onroad/poi_list";
    // 去这儿的所有酒店
    String URL_NEAR_MAP_WITH_HOTLE = URL_BASE + "/qyer/hotel/poi_nearby_list";
    // 去这儿的所有服务
    String URL_NEAR_MAP_WITH_HOTLE_SERVICE = URL_BASE + "/qyer/hotel/search_list_service";
    // 同时获取行程和城市POI列表
    String URL_NEAR_MAP_AND_PlANTO_WITH_POI = URL_BASE + "/qyer/poimap/poi_lists";
    //城市poi地图地区信息
    String URL_NEAR_MAP_CITYINFO = URL_BASE + "/qyer/map/cityinfo";
    /**
     * Four separate poi_list endpoints exist here, under the map, onroad, footprint and guide
     * branches. They share a final segment but not a path, so matching on poi_list alone cannot
     * tell them apart.
     */
    String URL_NEAR_MAP_WITH_POI_NEAREBY = URL_BASE + "/qyer/footprint/poi_list";

    /*********************** 城市，国家，旅程地图  E N D **********************/

    /*****************     bbs   **********************/
    String URL_GET_BBS_MAIN = URL_BASE + "/qyer/bbs/entry";
    String URL_GET_BBS_ESSENCE = URL_BASE + "/qyer/community/qyerelite/index";
    String URL_GET_BBS_RECOMMEND_TAG = URL_BASE + "/qyer/community/monthly/tag";
    String URL_GET_BBS_RECOMMEND = URL_BASE + "/qyer/community/monthly/suggest";
    String URL_GET_BBS_FILTER = URL_BASE + "/qyer/community/subfilter/list";
    String URL_GET_FORUM_LIST = URL_BASE + "/qyer/bbs/forum_list";
    String URL_GET_FORUM_THREAD_LIST = URL_BASE + "/qyer/bbs/forum_thread_list";
    String URL_POST_FORUM_THREAD_PUBLISH = URL_BASE + "/qyer/bbs/thread_publish_new";
    String URL_GET_BBS_FANSSHOP_HOME = URL_BASE + "/qyer/fanshop/home";
    String URL_GET_BBS_PIC_LIST = URL_BASE + "/qyer/bbs/thread_pic_list";
    String URL_USER_TRIPBBS_ELEVATOR = URL_BASE + "/qyer/bbs/thread_elevator";
    String URL_USER_TRIPBBS_LIKE_COUNT = URL_BASE + "/qyer/bbs/thread_like_count";
    String URL_USER_TRIPBBS_INFO = URL_BASE + "/qyer/bbs/getthreadinfo";
    /**
     * This path is the same one that URL_BBS_THREAD_PATH repeats as a relative key with the label
     * thread_list. A change to this path has to be mirrored in that key.
     */
    String URL_GET_BBS_THREAD = URL_BASE + "/qyer/community/hotbbs/thread_list";
    // 帖子小程序分享图
    String URL_GET_BBS_WX_MINI_PROGRAM_SHARE_IMAGE = "https://m.travelguide.example/wxbbs/thread.php";
    String URL_GET_UGC_POST_HOT_TAGSET = URL_BASE + "/qyer/fugc/post/gethomehottagset";
    String URL_GET_SEARCH_HOT_HISTORY = URL_BASE + "/qyer/search/hot_history";
    String URL_GET_SEARCH_AUTOCOMPLATE = URL_BASE + "/qyer/search/autocomplate";
    String URL_GET_SEARCH_ALL = URL_BASE + "/qyer/search/index";
    /**
     * Both search keys repeat the path of URL_GET_SEARCH_ALL and differ only in their label, fugc
     * or thread. The label is therefore the only part that distinguishes the two.
     */
    String URL_GET_SEARCH_ALL_FETCH_FUGC = "qyer/search/index:fugc";
    String URL_GET_SEARCH_ALL_FETCH_THREAD = "qyer/search/index:thread";
    // POI 相关搜索 fetch
    String URL_REQUEST_FOR_POI_ASK = "qyer/ask/question/search_list:ask";
    /**
     * This key repeats the path of URL_GET_COUPONS_LIST without the base or leading slash, then
     * adds the label coupon.
     */
    String URL_REQUEST_FOR_POI_COUPON = "qyer/place/coupon_list:coupon";
    /**
     * The food and poi keys share the footprint poi_list path used by
     * URL_NEAR_MAP_WITH_POI_NEAREBY and differ only in label. Editing that path means updating
     * both keys as well as the full URL.
     */
    String URL_REQUEST_FOR_POI_FOOD = "qyer/footprint/poi_list:food";
    /**
     * This key's path is the hotel search_list_service path, which two full-URL constants also
     * hold.
     */
    String URL_REQUEST_FOR_POI_HOTELS = "qyer/hotel/search_list_service:hotel";
    String URL_REQUEST_FOR_POI_POI = "qyer/footprint/poi_list:poi";
    /**
     * This value is character for character the same literal as URL_GET_SEARCH_ALL_FETCH_THREAD.
     * Because identical string literals are interned, the two compare equal by == as well as by
     * equals.
     */
    String URL_REQUEST_FOR_POI_THREADS = "qyer/search/index:thread";
    /**
     * This holds the same path as URL_GET_HOT_CITY_LIST in the hotel section. The two constants
     * are independent copies.
     */
    String URL_GET_SEARCH_HOT_CITY = URL_BASE + "/qyer/hotel/hot_city_list";
    String URL_GET_SEARCH_HOTEL_AUTOCOMPLATE = URL_BASE + "/qyer/hotel/search_autocomplate";

    String URL_GET_PALNTO_TOP_PLACE = URL_BASE + "/qyer/search/top_place";
    /**
     * URL_MARKET_FLIGHT_SEARCH_CITY further down carries this identical path under another name.
     * Changing one leaves the other pointing at the old address.
     */
    String URL_GET_Main_Dest_GET_CITY_BY_LOCATION = URL_BASE + "/qyer/city/get_city_by_location";

    /**
     * No base-derived constant in this interface carries the paths of these two keys. They exist
     * here only in relative form, with the labels dest and random.
     */
    String URL_GET_Main_Dest = "qyer/place/recommends:dest";
    String URL_GET_Main_Dest_RANDOM_RECOMMEND = "qyer/city/random_recommend:random";
    String URL_GET_ALL_COUNTRY = URL_BASE + "/qyer/footprint/placehome";
    String URL_GET_ALL_COUNTRY_FETCH = "qyer/footprint/placehome:placehome";
    String URL_GET_COUNTRY_INFO = URL_BASE + "/qyer/footprint/country_detail";
    String URL_GET_COUNTRY_INFO_FETCH = "qyer/footprint/country_detail:detail";
    String URL_GET_CITY_INFO = URL_BASE + "/qyer/footprint/city_detail";
    String URL_GET_CITY_DETAIL = URL_BASE + "/qyer/city/index";
    String URL_GET_CITY_DETAIL_FETCH = "qyer/city/index:detail";

    /**
     * This key repeats the path of URL_GET_CITY_HOME with the label city_home. The mixed-case
     * segment must match exactly between the two.
     */
    String URL_GET_CITY_HOME_FETCH = "qyer/place/biuCityHome:city_home";

    /**
     * This key repeats the path of URL_GET_CITY_BIU_TAB_DATA with the label post_list.
     */
    String URL_GET_CITY_DETAIL_POST_LIST = "qyer/place/biuCityTabData:post_list";

    String URL_GET_CITY_IMPRESSION = URL_BASE + "/qyer/comment/city/list";
    String URL_POST_CITY_IMPRESSION_USEFUL = URL_BASE + "/qyer/comment/city/useful";

    String URL_GET_CITY_DETAIL_MGUIDE_MORE = URL_BASE + "/qyer/city/mguide_lists";
    String URL_GET_CITY_DETAIL_READ_MORE = URL_BASE + "/qyer/city/read_list";
    String URL_GET_CITY_DETAIL_HOTEL_STRATEGY = URL_BASE + "/qyer/city/hotel_analysis";
    /**
     * This is the same hotel search_list_service path as URL_NEAR_MAP_WITH_HOTLE_SERVICE. The
     * relative key URL_REQUEST_FOR_POI_HOTELS also repeats it, so three constants must change
     * together.
     */
    String URL_GET_CITY_HOTEL_GUIDE = URL_BASE + "/qyer/hotel/search_list_service";
    String URL_GET_CITY_HOTEL_UGC_RECOMMEND = URL_BASE + "/qyer/hotel/ugc_recommend";
    String URL_GET_CITY_DETAIL_RECOMMEND_PLAN = URL_BASE + "/qyer/city/recommend_plan";

    String URL_POST_ADD_CITY_IMPRESSION = URL_BASE + "/qyer/comment/city/publish";
    String URL_POST_MODIFY_CITY_IMPRESSION = URL_BASE + "/qyer/comment/city/modify";


    String URL_GET_CITY_HOME = URL_BASE + "/qyer/place/biuCityHome";
    /**
     * These city-home paths use mixed-case segments such as biuCityMasterList, unlike the
     * snake_case paths around them. URI paths are case-sensitive, so the case must stay exactly as
     * written.
     */
    String URL_GET_CITY_HOME_MASTER = URL_BASE + "/qyer/place/biuCityMasterList";
    String URL_GET_CITY_BIU_POST_GROUP = URL_BASE + "/qyer/place/biuCityPostgroup";
    String URL_GET_CITY_HOME_MASTER_POST_LIST = URL_BASE + "/qyer/place/biuCityMasterPostList";

    String URL_GET_CITY_BIU_TAB_DATA = URL_BASE + "/qyer/place/biuCityTabData";

    /**
     * This create path and the remove path below are duplicated by URL_POI_FOOTPRINT_CREATE and
     * URL_POI_FOOTPRINT_REMOVE. Each pair holds equal but separate values.
     */
    String URL_POST_CREATE_FOOT_PRINT = URL_BASE + "/qyer/footprint/create";
    String URL_POST_REMOVE_FOOT_PRINT = URL_BASE + "/qyer/footprint/remove";

    /**
     * Neither ad key has a full-URL counterpart in this interface. The labels place_ad and
     * bottom_place_ad are the only part that distinguishes them beyond their paths.
     */
    String URL_GET_COUNTRY_BANNER_INFO_FETCH = "qyer/footprint/getlocationad:place_ad";
    String URL_GET_DEST_BOTTOM_BANNER_INFO_FETCH = "qyer/footprint/getbottomad:bottom_place_ad";

    /**
     * These two sit under /place/common, the same branch as URL_POI_COMMON_PHOYO_LIST, outside the
     * module prefix most other endpoints use.
     */
    String URL_GET_HOT_PLAN_LIST = URL_BASE + "/place/common/get_recommend_plan_list";
    String URL_GET_HOT_TRIP_LIST = URL_BASE + "/place/common/get_essence_bbs_list";

    String URL_GET_CITY_LIST_BY_COUNTRY_ID = URL_BASE + "/place/city/get_city_list";
    String URL_GET_CITY_LIST_BY_CITY_ID = URL_BASE + "/place/city/get_area_citylist";

    /**
     * This holds the same onroad poi_list path as URL_NEAR_MAP_WITH_POI under a different name.
     */
    String URL_GET_POI_LIST_BY_CATEGORY = URL_BASE + "/qyer/onroad/poi_list";

    /**
     * Trip posting uses /post/add_post directly under URL_BASE. URL_POST_ADD further down points
     * to a different path, so the two are not interchangeable.
     */
    String URL_POST_TRIP = URL_BASE + "/post/add_post";

    String URL_GET_MGUID_LIST = URL_BASE + "/qyer/footprint/mguide_list";
    String URL_GET_MGUID_DETAIL = URL_BASE + "/qyer/footprint/mguide_detail";
    String URL_GET_CITY_USEFUL_INFO = URL_BASE + "/qyer/place/city_useful_info";
    String URL_GET_COUNTYR_USEFUL_INFO = URL_BASE + "/qyer/place/country_useful_info";

    String URL_GET_PLACE_AUTOCOMPLATE = URL_BASE + "/qyer/place/autocomplate";
    String URL_GET_PLACE_SEARCH = URL_BASE + "/qyer/place/search";

    String URL_GET_CITY_PHOTOS = URL_BASE + "/qyer/city/pic_list";
    /**
     * The city and country picture keys both use the label picture on different paths. The label
     * alone does not identify which place type a key belongs to.
     */
    String URL_GET_CITY_PHOTOS_FETCH_PICTURE = "qyer/city/pic_list:picture";
    String URL_GET_COUNTRY_PHOTOS = URL_BASE + "/qyer/country/pic_list";
    String URL_GET_COUNTRY_PHOTOS_FETCH_PICTURE = "qyer/country/pic_list:picture";
    String URL_GET_CITY_RELATE = URL_BASE + "/qyer/city/relate_citys";

    String URL_GET_CITY_ONROAD_CATEGORY = URL_BASE + "/qyer/onroad/city_icon";

    String URL_POI_DETAIL = URL_BASE + "/qyer/footprint/poi_detail";
    String URL_POI_TICKET = URL_BASE + "/qyer/ctrip/ticket/info";
    String URL_COMMENT_POI_DETAIL = URL_BASE + "/qyer/place/get_poi";

    String URL_POI_COMMENT_GET_OWN = URL_BASE + "/poi/comment/get_one_by_user";
    String URL_POI_COMMENT_GET_LIST = URL_BASE + "/qyer/comment/poi/list";
    /**
     * This path and URL_POI_COMMENT_GET_OWN use a bare /poi branch, not the module prefix of the
     * comment list endpoint between them.
     */
    String URL_POI_PIC_LOAD = URL_BASE + "/poi/get_pic_list";
    String URL_POI_NEAR_HOTEL = URL_BASE + "/qyer/footprint/hotel_list";

    /**
     * This equals URL_POST_CREATE_FOOT_PRINT, and URL_POI_FOOTPRINT_REMOVE below equals
     * URL_POST_REMOVE_FOOT_PRINT.
     */
    String URL_POI_FOOTPRINT_CREATE = URL_BASE + "/qyer/footprint/create";

    /**
     * The config/get path here also appears as URL_GET_CONFIG and GET_FOLDER_TAG_LIST. Three names
     * resolve to one address.
     */
    String URL_COMMENT_POI_DETAIL_OPERATE = URL_BASE + "/qyer/config/get";
    /**
     * Many relative keys point at the same config/get path and differ only in label, such as
     * comment_icon, partnerTips, city_recommend, icon_list, homeIconList, searchSpecialExtras and
     * custom_place. The label is what picks one entry from that shared endpoint.
     */
    String URL_GET_PLACE_ACTIVITY_ICON_FETCH = "qyer/config/get:comment_icon";
    String URL_POI_COMMON_PHOYO_LIST = URL_BASE + "/place/common/get_photo_list";

    String URL_POI_FOOTPRINT_REMOVE = URL_BASE + "/qyer/footprint/remove";
    String URL_POI_UPLOAD_PHOTO = URL_BASE + "/qyer/comment/poi/upload_photo";

    // Poi创建界面请求接口列表

    // 补充POI详情
    String URL_POI_CONTRIB_SUGGEST = URL_BASE + "/qyer/place/contribsuggest";
    // 赞同该评论
    String URL_POI_COMMENT_USEFUL = URL_BASE + "/qyer/comment/poi/useful";
    // Poi Guide列表
    String URL_POI_GUIDE_POI_LIST = URL_BASE + "/qyer/guide/poi_list";
    // 获取Poi所在城市信息
    String URL_POI_GET_CITY_CODE_INFO = URL_BASE + "/qyer/place/getCityCodeInfo";

    //bbs + partner
    // 获取config
    String URL_BBS_PARTNER_GET_CONFIG_HEAD = "qyer/config/get:partnerTips";
    // 结伴列表
    String URL_BBS_PARTNER_SEARCH_LIST_FETCH = "qyer/company/search_list:partnerItems";
    /**
     * The search and default partner keys both use the label partnerItems, so the path, not the
     * label, tells them apart.
     */
    String URL_BBS_PARTNER_DEFAULT_LIST_FETCH = "qyer/company/default_list:partnerItems";
    String URL_BBS_PARTNER_SEARCH_LIST = URL_BASE + "/qyer/company/search_list";
    // 结伴默认列表
    String URL_BBS_PARTNER_DEFAULT_LIST = URL_BASE + "/qyer/company/default_list";
    // 我和回复逗我的列表
    String URL_BBS_PARTNER_ABOUT_ME_LIST = URL_BASE + "/qyer/company/relate_list";
    // 目的地城市推荐
    String URL_DEST_CITY_RECOMMEND_FETCH = "qyer/config/get:city_recommend";
    // 获取某个目的地的城市列表
    String URL_BBS_PARTNER_CITY_LIST = URL_BASE + "/qyer/place/citys_belong_country";
    // 发送私信
    String URL_BBS_PARTNER_SEND_MESSAGE = URL_BASE + "/qyer/company/publish";
    // 回复评论
    String URL_BBS_PARTNER_REPLAY = URL_BASE + "/qyer/company/add_replay";
    // 结伴评论列表
    String URL_BBS_PARTNER_LIST = URL_BASE + "/qyer/company/together_list_by_fid";
    //结伴城市和城市下帖子筛选数据
    String URL_BBS_PARTNER_FILTER_LIST = URL_BASE + "/qyer/community/company/filter";


    /*****************  place (hot bbs  ) **********************/
    String URL_BBS_TOP_BANNER_PATH = "qyer/community/hotbbs/top_slide:top_slide";
    String URL_BBS_TODAY_QYER_PATH = "qyer/community/hotbbs/today_qyer:today_qyer";
    String URL_BBS_TOPIC_PATH = "qyer/community/hotbbs/today_topic:today_topic";
    /**
     * In most hotbbs keys the label equals the last path segment, as with top_slide:top_slide.
     * Here topic_list carries today_topic_list instead, so a label cannot be derived from the
     * path.
     */
    String URL_BBS_TOPIC_LIST_PATH = "qyer/community/hotbbs/topic_list:today_topic_list";
    String URL_BBS_ASK_PATH = "qyer/community/hotbbs/hot_ask:hot_ask";
    String URL_BBS_THREAD_PATH = "qyer/community/hotbbs/thread_list:thread_list";
    String URL_BBS_COMPANY_PATH = "qyer/community/hotbbs/hot_company:hot_company";
    String URL_BBS_DIGAUTHOR_PATH = "qyer/community/hotbbs/digest_author:digest_author";
    /**
     * This is the second exception to the label-equals-segment pattern: the segment
     * more_digest_author_link pairs with the label more_digest_author.
     */
    String URL_BBS_MORE_DIGAUTHOR_PATH = "qyer/community/hotbbs/more_digest_author_link:more_digest_author";
    /**
     * This key points at the shared config/get path rather than the hotbbs branch, even though it
     * sits among them.
     */
    String URL_BBS_ICON_PATH = "qyer/config/get:icon_list";
    /**  Home   **/
    // 获取Home帖子Feed流
    String URL_GET_HOME = URL_BASE + "/qyer/home/home_feed";
    // 添加投票选项
    String URL_ADD_VOTE = URL_BASE + "/qyer/home/add_vote";
    // Home帖子详情
    String URL_GET_FEED_DETAIL = URL_BASE + "/qyer/home/feed_detail";
    // 获取Home头部城市信息
    String URL_GET_HOME_CITY = URL_BASE + "/qyer/home/home_city_info";
    // 获取用户行程确认状态
    String URL_GET_BOOK_FEED_TAG = URL_BASE + "/qyer/home/get_book_feed_tag";
    /**
     * The update path mirrors the get path above, differing only in an update_ prefix on the final
     * segment.
     */
    String URL_GET_UPDATE_BOOK_FEED_TAG = URL_BASE + "/qyer/home/update_book_feed_tag";
    /*************************** 逗icon下放***************************/
    String URL_GET_HOME_TRIP_MORE = URL_BASE + "/qyer/bbs/home_list";
    String URL_GET_HOME_TRIP_BANNER = URL_BASE + "/qyer/bbs/gethomefocus";
    String URL_GET_HOME_TRIP_BBS_AD = URL_BASE + "/qyer/bbs/getthreadlistad";
    String URL_GET_HOME_TRIP_TAB = URL_BASE + "/qyer/bbs/hometab";

    /*************************** 问icon下放***************************/
    String URL_GET_HOME_ASK_BANNER = URL_BASE + "/qyer/home/getaskhomebanner";
    String URL_GET_HOME_ASK_MORE = URL_BASE + "/qyer/ask/question/home_list";

    /** 专题页 **/
    String URL_GET_SUBJECT_LIST = URL_BASE + "/qyer/special/topic/special_list";
    String URL_GET_SUBJECT_COMMENT_CONFIG = URL_BASE + "/qyer/comment/page/config";
    String URL_GET_SUBJECT_COMMENT_LIST = URL_BASE + "/qyer/comment/page/list";
    String URL_POST_SUBJECT_COMMENT_ADD = URL_BASE + "/qyer/comment/page/add";
    String URL_POST_SUBJECT_COMMENT_DEL = URL_BASE + "/qyer/comment/page/delete";

    /*************************** 小试牛刀 逗icon下放**************************************/

    String URL_GET_CONFIG = URL_BASE + "/qyer/config/get";

    /**
     * The v2 config path differs from URL_GET_CONFIG only by an extra v2 segment. The relative
     * config keys repeat the unversioned path, not this one.
     */
    String URL_GET_CONFIG_V2 = URL_BASE + "/qyer/v2/config/get";

    String URL_GET_CONFIG_HOME_ICON = "qyer/config/get:homeIconList";

    // 搜索框提示数据的获取
    String URL_GET_CONFIG_HOME_SEARCH = "qyer/config/get:searchSpecialExtras";


    // 根据位置获取聊天室
    String URL_GET_CHATROOM_BY_LOCATION = URL_BASE + "/qyer/chatroom/get_by_location";



    /*****************      Notice     *********************/
    //未读消息数量
    String URL_GET_NOTIFICATION_UNREAD = URL_BASE + "/qyer/notification/unread";
    // 新消息通知设置为已读
    String URL_POST_NOTIFICATION_READAD = URL_BASE + "/qyer/notification/read";
    // 删除消息
    String URL_GET_NOTIFICATION_DELETE = URL_BASE + "/qyer/notification/remove";
    // 获取通知
    String URL_GET_NOTIFICATION_LIST = URL_BASE + "/qyer/notification/list";

    /*****************      Message     *********************/
    //消息用户列表
    String URL_GET_MEESAGE_USER_LIST = URL_BASE + "/qyer/dm/user_list";
    /**
     * This is the same dm user_list path as URL_GET_MEESAGE_USER_LIST, so both names reach one
     * address.
     */
    String URL_GET_DISCUSS_LIST = URL_BASE + "/qyer/dm/user_list";
    String URL_GET_EMOJI = URL_BASE + "/qyer/pms/emoji";

    /*****************      onway tab     *********************/
    String URL_GET_ONWAY_CITY_DETAIL = URL_BASE + "/qyer/onroad/city_detail";
    //推荐路线
    String URL_GET_ONWAY_ROUTE_RECOMMEND = URL_BASE + "/qyer/onroad/route/recommend";
    //重新获取一下推荐路线
    String URL_GET_ONWAY_ROUTE_RE_RECOMMEND = URL_BASE + "/qyer/onroad/route/re_recommend";
    //选中poi后获取交通信息
    String URL_GET_ONWAY_ROUTE_TRAFFIC = URL_BASE + "/qyer/onroad/route/traffic_info";

    String URL_POST_ONWAY_UPLOAD_LOC = URL_BASE + "/qyer/onroad/analysis/upload_location";
    String URL_GET_ONWAY_ROUTE_DELETE = URL_BASE + "/qyer/onroad/route/delete_poi";
    /**
     * This is the same onroad plan_list path as URL_ON_WAY_PLAN_LIST.
     */
    String URL_GET_ONWAY_ROUTE_USERPLAN = URL_BASE + "/qyer/onroad/plan_list";
    //猜您去过
    String URL_GET_ONWAY_ROUTE_GUESS_POI = URL_BASE + "/qyer/onroad/analysis/might_beento_poi_list";
    // 去过地点
    String URL_GET_ONWAY_ROUTE_BEEN_POI = URL_BASE + "/qyer/onroad/route/user_beento";
    // 想去
    String URL_GET_ONWAY_CITY_WANTGO_POI = URL_BASE + "/qyer/onroad/want_city";

    // 拿到逗逼攻略列表
    String URL_GET_ONWAY_JN_LIST = URL_BASE + "/qyer/guide/list";

    // 城市天气
    String URL_GET_ONWAY_CITY_WEATHER = URL_BASE + "/qyer/onroad/city_weather";

    // 周边用户
    String URL_GET_ONWAY_PEOPLE_AROUND = URL_BASE + "/qyer/onroad/city_users";

    /*****************       onway chat wall  tab      *********************/
    //聊天墙
    //获取列表
    String URL_CHAT_WALL_GET_LIST = URL_BASE + "/qyer/wall/list";
    //发布帖子
    String URL_CHAT_WALL_PUBLISH = URL_BASE + "/qyer/wall/publish";
    //帖子详情
    String URL_CHAT_WALL_DETAIL = URL_BASE + "/qyer/wall/detail";
    // 删除帖子
    String URL_CHAT_WALL_DELETE = URL_BASE + "/qyer/wall/delete";
    // 获取帖子评论
    String URL_CHAT_WALL_GET_COMMENT_LIST = URL_BASE + "/qyer/wall/list_comments";
    //发布评论
    String URL_CHAT_WALL_SEND_COMMENT = URL_BASE + "/qyer/wall/publish_comment";

    //  发布帖子图片上传
    String URL_CHAT_UPLOAD_IMAGE = URL_BASE + "/qyer/chatroom/upload_photo";

    /*****************       User    *********************/
    String URL_USER_PROFILE = URL_BASE + "/qyer/user/profile";
    //关注的用户
    String URL_USER_FOLLOW = URL_BASE + "/qyer/user/following";
    //取消关注
    String URL_USER_UNFOLLOW = URL_BASE + "/qyer/user/unfollowing";
    //关注我的用户
    String URL_USER_FOLLOWS = URL_BASE + "/qyer/user/follow";

    /**
     * The follower names do not track their paths one to one: URL_USER_FOLLOWS points at follow
     * and URL_USER_FOLLOW at following. Check the path, not the name, before reusing either.
     */
    String URL_USER_FANS = URL_BASE + "/qyer/user/fans";

    // 用户帖子列表
    String URL_USER_TRIPBBS = URL_BASE + "/qyer/bbs/thread_list";
    //  bbs 是否收藏
    String URL_USER_TRIPBBS_FAV_STATUS = URL_BASE + "/qyer/bbs/thread_fav_status";
    // bbs 收藏和取消
    String URL_USER_TRIPBBS_FAV_UPDATE = URL_BASE + "/qyer/bbs/thread_update";
    //bbs 是否点赞
    String URL_USER_TRIPBBS_IS_LIKE = URL_BASE + "/qyer/bbs/thread_isliked";
    //bbs 用户点赞
    String URL_USER_TRIPBBS_DO_LIKE = URL_BASE + "/qyer/bbs/thread_like";
    //bbs 用户取消点赞
    String URL_USER_TRIPBBS_DO_LIKE_CANCEL = URL_BASE + "/qyer/bbs/thread_like_cancel";
    //获取用户收藏的专栏列表
    String URL_USER_ZHUANLIAN_FAV_LIST = URL_BASE + "/qyer/zhuanlan/collect_article_list";
    //专栏删除
    String URL_USER_ZHUANLIAN_FAV_DELETE = URL_BASE + "/qyer/zhuanlan/collect_article";
    //获取用户专栏列表
    String URL_USER_ZHUANLIAN_LIST = URL_BASE + "/qyer/zhuanlan/article_list";

    String URL_USER_AVATAR = URL_BASE + "/qyer/user/upload_avatar";
    //添加用户收藏
    String URL_USER_COLLECTION_ADD = URL_BASE + "/qyer/usercollection/url/add";

    //删除用户收藏
    String URL_USER_COLLECTION_DELETE = URL_BASE + "/qyer/usercollection/url/delete";

    //* 用户收藏列表
    String URL_USER_FAVORITE_OTHER = URL_BASE + "/qyer/usercollection/url/list";
    /**
     * This key is the path of URL_USER_FAVORITE_OTHER without the base or leading slash, and it
     * has no colon or label, unlike most relative keys.
     */
    String URL_USER_FAVORITE_OTHER_FETCH = "qyer/usercollection/url/list";
    //上传封面
    String URL_USER_COVER = URL_BASE + "/qyer/user/upload_cover";

    //个人资料修改
    String URL_POST_USER_EDIT = URL_BASE + "/qyer/user/edit";

    // 用户特价收藏列表
    String URL_USERDEAL_FAVORITE_LIST = URL_BASE + "/lastminute/favor_list_vtwo";

    // 收藏的特价列表
    String URL_USER_FAVORITE_DEAL_LIST = URL_BASE + "/lastminute/user/favor_list";

    // 添加收藏
    String URL_USERDEAL_FAVORITE_ADD = URL_BASE + "/lastminute/add_favor";

    // 删除收藏
    String URL_USERDEAL_FAVORITE_DEL = URL_BASE + "/lastminute/del_favor";

    // 用户订阅
    String URL_USERDEAL_SUBSCRIBE_LIST = URL_BASE + "/lastminute/subscribe_list";

    // 增加订阅列表
    String URL_USERDEAL_SUBSCRIBE_ADD = URL_BASE + "/lastminute/add_subscribe";

    // 删除订阅列表
    String URL_USERDEAL_SUBSCRIBE_DEL = URL_BASE + "/lastminute/del_subscribe";

    // 获得各分类数量
    String URL_USERDEAL_CATEGORU_TOTAL = URL_BASE + "/lastminute/get_category_total";

    //获取所有热门的国家
    String URL_USERDEAL_HOT_COUNTRY = URL_BASE + "/lastminute/hot_country";

    //获取用户订单列表
    String URL_USERDEAL_ORDER_LIST = URL_BASE + "/lastminute/order/list";

    //删除用户订单
    String URL_USERDEAL_ORDER_DEL = URL_BASE + "/lastminute/app_post_del_orderform";

    //再次支付订单
    String URL_USERDEAL_ORDER_GETFOOTER = URL_BASE + "/lastminute/app_post_second_orderform";

    //获取服务器时间接口
    String URL_USERDEAL_ORDER_GET_SERVER_TIME = URL_BASE + "/app/time";

    //用户获取当前的push状态
    String URL_USER_PUSH_STATUS = URL_BASE + "/qyer/user/push_status";
    //用户当前的push状态设置
    String URL_PUST_SET_USER_PUSH_STATUS = URL_BASE + "/qyer/user/set_push_status";

    // 用户收藏的酒店城市列表
    String URL_USER_FAV_HOTEL_CITY_LIST = URL_BASE + "/qyer/usercollection/hotel/city_list";
    /**
     * This key and URL_GET_HOTEL_COLLECTION_FETCH below are bare paths with no label. Each mirrors
     * the full URL declared next to it.
     */
    String URL_USER_FAV_HOTEL_CITY_LIST_FETCH = "qyer/usercollection/hotel/city_list";
    String URL_GET_HOTEL_COLLECTION = URL_BASE + "/qyer/usercollection/hotel/list";
    String URL_GET_HOTEL_COLLECTION_FETCH = "qyer/usercollection/hotel/list";

    // 获取用户可售后的订单列表
    String URL_USER_CUSTOMER_SERVICE_ORDER = URL_BASE + "/lastminute/order/orderservicelist";

    // 用户想去的国家列表
    String URL_USER_WANTGO_COUNTRY = URL_BASE + "/qyer/footprint/want_country_list";

    // 用户想去的城市列表
    String URL_USER_WANTGO_CITY = URL_BASE + "/qyer/footprint/want_city_list";

    // 用户想去的地点列表
    String URL_USER_WANTGO_POI = URL_BASE + "/qyer/footprint/want_poi_list";

    // 用户去过的国家列表
    String URL_USER_BEEN_COUNTRY = URL_BASE + "/qyer/footprint/gone_country_list";
    /**
     * Although it sits among the footprint lists, this key targets the shared config/get path with
     * the label custom_place.
     */
    String URL_GET_ALL_COUNTRY_MAINLAND_FETCH = "qyer/config/get:custom_place";

    // 用户去过的城市列表
    String URL_USER_BEEN_CITY = URL_BASE + "/qyer/footprint/gone_city_list";

    // 用户去过的地点列表
    String URL_USER_BEEN_POI = URL_BASE + "/qyer/footprint/gone_poi_list";

    // 用户发布评论
    String URL_USER_POI_PUBLICH_COMMENT = URL_BASE + "/qyer/comment/poi/publish";

    // 用户修改评论
    String URL_USER_POI_UPDATE_COMMENT = URL_BASE + "/qyer/comment/poi/modify";


    //酒店 API

    //获取热门城市
    String URL_GET_HOT_CITY_LIST = URL_BASE + "/qyer/hotel/hot_city_list";

    //获取城市酒店列表
    String URL_GET_HOTEL_LIST = URL_BASE + "/qyer/hotel/search_list";

    // 获取城市蚊子酒店
    String URL_GET_CITY_EDITOR = URL_BASE + "/qyer/hotel/editor_recommend_list";

    // 获取城市超值酒店
    String URL_GET_CITY_GREAT_PRICES = URL_BASE + "/qyer/hotel/great_prices_list";

    // 获取逗逼编辑推荐 蚊子酒店超值酒店
    String URL_GET_CITY_EDITOR_AND_GREAT_PRICES = URL_BASE + "/qyer/hotel/group_list";

    // 获取筛选条件
    String URL_GET_SEARCH_FILTERS = URL_BASE + "/qyer/hotel/search_filters";

    // 获取酒店最低价格
    String URL_GET_HOTEL_PRICE = URL_BASE + "/qyer/hotel/price_list";

    // 获取城市的商圈等信息
    String URL_GET_CITY_AREA_LIST = URL_BASE + "/qyer/hotel/city_area_list";

    //获取房型列表
    String URL_GET_HOTEL_ROOM_LIST = URL_BASE + "/qyer/hotel/room_info";

    //  获取酒店评论
    String URL_GET_HOTEL_COMMENT_LIST = URL_BASE + "/qyer/comment/hotel/list";
    /**
     * In the hotel section, a relative form named without the URL_GET_ or URL_ prefix repeats the
     * path of the full URL above it. Here that is the hotel comment list path.
     */
    String HOTEL_COMMENT_LIST = "qyer/comment/hotel/list";

    //  轮询获取酒店最低价格
    String URL_GET_HOTEL_MULTI_REAL_TIME_PRICE = URL_BASE + "/qyer/hotel/multi_price_list";
    /**
     * HOTEL_MULTI_PRICE_LIST further down holds this identical relative value, and
     * URL_GET_HOTEL_MULTI_PRICE_LIST holds the same full URL as the constant above.
     */
    String HOTEL_MULTI_REAL_TIME_PRICE = "qyer/hotel/multi_price_list";
    String URL_GET_HOTEL_QYER_ROOM_PRICE = URL_BASE + "/qyer/hotel/qyer_room_price";
    String HOTEL_QYER_ROOM_PRICE = "qyer/hotel/qyer_room_price";

    //  获取酒店详情
    String URL_GET_HOTEL_DETAIL = URL_BASE + "/qyer/hotel/detail_info";
    /**
     * GET_HOTEL_DETAIL is the relative form of URL_GET_HOTEL_DETAIL and must track its path.
     */
    String GET_HOTEL_DETAIL = "qyer/hotel/detail_info";

    //  是否有推荐
    String URL_GET_HOTEL_HAS_RECOMMEND = URL_BASE + "/qyer/hotel/has_recommend";

    //  酒店UGC推荐
    String URL_GET_HOTEL_RECOMMEND = URL_BASE + "/qyer/hotel/recommend_list";
    /**
     * This bare relative form mirrors URL_GET_HOTEL_RECOMMEND without a label.
     */
    String URL_GET_HOTEL_RECOMMEND_FETCH = "qyer/hotel/recommend_list";

    //开启筛选补丁
    String URL_GET_HOTEL_FILTERS = URL_BASE + "/qyer/hotel/search_filters";

    //  精选榜单补丁
    String URL_GET_HOTEL_BOARD = URL_BASE + "/qyer/hotel/selection/list";

    // 酒店UGC点评推荐
    String URL_GET_CITY_HOTEL_GROUP_RECOMMEND = URL_BASE + "/qyer/hotel/group_recommend";

    //    根据酒店url获取酒店id和名称
    String URL_GET_HOTEL_ID = URL_BASE + "/qyer/hotel/get_hotel_by_url";

    String URL_GET_HOTEL_CHINA_HOT_CITY = URL_BASE + "/qyer/hotel/china_hot_city";

    //    获取酒店问题列表
    String URL_GET_HOTEL_QUESTION_LIST = "qyer/hotel/ask/question_list";
    //    获取酒店详情  带答案列表
    String URL_GET_HOTEL_DETAIL_BY_ID = "qyer/hotel/ask/question_detail";

    //    获取答案列表
    String URL_GET_HOTEL_ANSWER_LIST = "qyer/hotel/ask/answer_list";

    //    添加问题
    String URL_ADD_HOTEL_QUESTION = URL_BASE + "/qyer/hotel/ask/add_question";

    //    添加回答
    String URL_ADD_HOTEL_ANSWER = URL_BASE + "/qyer/hotel/ask/add_answer";

    //    获取问答提问资格
    String URL_GET_HOTEL_ASK_QUALIFICATION = "qyer/hotel/ask/qualification";

    // 获取订单列表
    String URL_GET_USER_ORDER_LIST = URL_BASE + "/qyer/hotel/order/list";

    //打开或者关闭 小订单提示icon
    String URL_GET_USER_ORDER_SWITCH = URL_BASE + "/app/function_switchs";

    //获取音视频上传参数
    String URL_GET_USER_ORDER_MEDIA_PARAM = URL_BASE + "/qyer/user/getuserupvinfo";

    // 获取行程共享按钮显示状态和弹窗提示
    String URL_GET_POST_BIU_TIPS = URL_BASE + "/qyer/fugc/post/togetherbubble";

    // 更新用户配置
    String URL_POST_USER_CONFIG = URL_BASE + "/qyer/user/updconf";

    // 根据酒店链接查询酒店
    String URL_GET_BOOKING_URL_BY_KEYWORD = URL_BASE + "/qyer/hotel/booking_url";

    // 获取某次行程的推荐酒店
    String URL_GET_PLAN_RECOMMEND_HOTEL = URL_BASE + "/qyer/hotel/plan_recommend";

    // 获取热门城市配置
    String URL_GET_HOT_HOTEL_CONFIG = URL_BASE + "/qyer/hotel/hot_city_conf";

    // 自动查询。点击输入框提示下拉条，酒店热词已经位置，已经输入之后的下拉提示
    String URL_GET_HOT_HOTEL_AUTO_SEARCH = URL_BASE + "/qyer/hotel/home_search_autocomplate";

    // 删除旅程中的帖子
    String URL_POST_BBS_THREAD_DELETE = URL_BASE + "/qyer/bbs/thread_delete";

    //    获取每天旅程中添加的酒店列表
    String URL_POST_BBS_THREAD_PLAN_HOTELS_BY_DAY = URL_BASE + "/qyer/hotel/thread/get_plan_hotel_list";

    //    批量收藏天数酒店
    String URL_POST_BBS_THREAD_PLAN_COLLECT_HOTELS = URL_BASE + "/qyer/usercollection/url/batchadd";

    //    批量收藏天数酒店 加入方案的酒店如果在其他方案里也有。 原酒店变方案2 已收藏酒店创建一个方案1.
    String URL_POST_BBS_THREAD_PLAN_COLLECT_HOTELS_CHANGE_FOLDER = URL_BASE + "/qyer/usercollection/url/updatefolder";




    /********************************** BBS *******************************************/

    //目前取目的地名称，背景图，封面和简介
    String URL_GET_BBS_FORUM_INFOR = URL_BASE + "/qyer/bbs/forum_info";

    //热门文章
    String URL_GET_BBS_HOT_ARTILCLE = URL_BASE + "/qyer/community/hotbbs/index";

    //亭帖子图片等上传
    String URL_POST_PIC_UPLOAD_BBS = URL_BASE + "/qyer/picupload/bbs";

    /**
     * ask
     ***/
    String URL_GET_ASK_DETAIL_STATUS = URL_BASE + "/qyer/ask/question/person_question_status";
    String URL_POST_ASK_SAME_COUNT = URL_BASE + "/qyer/ask/question/same_ask_count";
    /**
     * This holds the same same_ask_count path as URL_POST_ASK_SAME_COUNT under a second name.
     */
    String POST_ASK_QUESTION_SAME_ASK_COUNT = URL_BASE + "/qyer/ask/question/same_ask_count";

    //获取我提交的问题列表
    String URL_GET_ASK_QUESTION_PERSON_SUBMIT_LIST = URL_BASE + "/qyer/ask/question/person_submit_list";
    //获取我问的问题列表
    String URL_GET_ASK_QUESTION_PERSON_ASK_LIST = URL_BASE + "/qyer/ask/question/person_ask_list";
    //获取我回答了的问题列表
    String URL_GET_ASK_QUESTION_PERSON_ANSWER_LIST = URL_BASE + "/qyer/ask/question/person_answer_list";

    //删除自己问题
    String URL_POST_ASK_QUESTION_DELETE = URL_BASE + "/qyer/ask/question/delete";
    //删除自己的回答
    String URL_PSOT_ASK_ANSWER_DELETE = URL_BASE + "/qyer/ask/answer/delete";


    //问答搜索
    String URL_GET_ASK_ANSWER_SEARCH_LIST = URL_BASE + "/qyer/ask/question/search_list";

    //已解决的最新问题列表
    String URL_GET_ASK_ANSWER_LATEST_LIST = URL_BASE + "/qyer/ask/question/get_new";

    //回答的评论列表
    String URL_GET_ASK_ANSWER_COMMENT_LIST = URL_BASE + "/qyer/ask/answer/comment_list";

    //给问答评论
    String URL_POST_ASK_ANSWER_ADD_COMMENT = URL_BASE + "/qyer/ask/answer/add_comment";

    //回答问题
    String URL_POST_ASK_ANSWER_ADD = URL_BASE + "/qyer/ask/answer/add";

    //修改回答
    String URL_POST_ASK_ANSWER_UPDATE = URL_BASE + "/qyer/ask/answer/update";

    //发布问题
    String URL_POST_ASK_ADD_ASK = URL_BASE + "/qyer/ask/question/add_new";

    //获取问题答案详情
    String URL_GET_ASK_QUESTION_DETAIL = URL_BASE + "/qyer/ask/question/detail";

    // 其实是Bbs 问列表。为了和 上面的的ask做区分
    String URL_GET_BBS_ASK_LIST = URL_BASE + "/qyer/ask/question/list_by_fid";

    //    通过发表、修改问题标题获取标签
    String URL_GET_ASK_TAGS_BY_TITLE = URL_BASE + "/qyer/ask/tag/maketag";

    // 输入问题描述 获取问题相应标签
    String URL_GET_ASK_TAGS_BY_ENTER_SUGGEST = URL_BASE + "/qyer/ask/tag/tagsuggest";

    //    获取广告 tab
    String URL_GET_ASK_AD_BY_CITY_KEYWORD = URL_BASE + "/qyer/ask/question/ad_list";

    // 获取国家或城市主页 问题列表
    String URL_GET_COUNTRY_OR_CITY_ASK_LIST = URL_BASE + "/qyer/ask/question/list_by_place";
    /**
     * This key repeats the list_by_place path of the constant above and adds the label ask_list.
     */
    String URL_GET_COUNTRY_OR_CITY_ASK_LIST_FETCH = "qyer/ask/question/list_by_place:ask_list";

    // bbs 结伴页面
    /* 获取发布消息限制，获取placeTag */
    String URL_GET_COMPANY_PERSON_LIST = URL_BASE + "/qyer/company/person_list";
    /* 获取和我相关的消息列表 */
    String URL_GET_COMPANY_PERSON_REPLY_LIST = URL_BASE + "/qyer/company/person_reply_list";
    /* 删除我的帖子及回复，消息及消息下的回复 */
    String URL_POST_COMPANY_DELETE = URL_BASE + "/qyer/company/delete";
    /* 删除消息下的回复 */
    String URL_POST_COMPANY_DEL_REPLAY = URL_BASE + "/qyer/company/del_replay";

    //签到模块

    /* 签到活动-获取逗币 */
    String URL_GET_SIGN_GET_MILEAGE = URL_BASE + "/qyer/mileage/sign/get_mileage";
    /* 签到活动-邀请签到-添加逗币 */
    String URL_GET_SIGN_ADD_MILEAGE = URL_BASE + "/qyer/mileage/sign/add_mileage";
    /* 签到活动-签到 */
    String URL_GET_SIGN_SIGN_UP = URL_BASE + "/qyer/mileage/sign/sign_up";
    /* 逗币兑换-添加收货地址 */
    String URL_POST_SIGN_EXCHANGE = URL_BASE + "/qyer/mileage/exchange/award";
    /* 加入每月抽奖 */
    String URL_POST_SIGN_LOTTERY = URL_BASE + "/qyer/mileage/lottery/join";

    // 签到动态web参数
    String URL_SIGN_WEB_PARAMS = "?track_deviceid=" + DeviceCons.DEVICE_IMEI + "&client_id=YOUR_CLIENT_ID&track_app_version="
            + APP_VERSION_NAME;


    // 获取用户账号绑定信息
    String URL_GET_USER_BIND_INFO = URL_BASE + "/qyer/user/bind_info";
    // 绑定微信
    String URL_POST_USER_BIND_WEIXIN = URL_BASE + "/qyer/user/bind_weixin";

    //消息模块

    // 获取私信未读数量
    String URL_GET_USER_UNREAD_MSG_COUNT = URL_BASE + "/qyer/pms/getunreadcount";
    // 获取私信列表
    String URL_GET_USER_SESSION_LIST = URL_BASE + "/qyer/pms/show";
    // 获取两个人的对话片段
    String URL_GET_USER_SESSION_MSG = URL_BASE + "/qyer/pms/user_session_msg";
    // 标记会话为已读
    String URL_POST_SET_MSG_READED = URL_BASE + "/qyer/pms/readed";
    // 发送会话消息
    String URL_POST_SEND_MSG = URL_BASE + "/qyer/pms/send";
    // 删除会话消息
    String URL_GET_DEL_MSG = URL_BASE + "/qyer/pms/del";
    // 删除会话
    String URL_GET_DEL_SESSION = URL_BASE + "/qyer/pms/deluser";
    //私信中上传图片
    String URL_POST_PIC_UPLOAD_PMS = URL_BASE + "/qyer/picupload/pms";
    //私信举报
    String URL_POST_REPORT_MSG = URL_BASE + "/qyer/pms/report";

    //特价二级页面

    //专为小大的特价二级页面接口
    /* 全部分类页服务推荐 */
    String URL_CATEGORY_ALL = URL_BASE + "/qyer/discount/zk/bar_all";
    /* 签证*/
    String URL_CATEGORY_VISA = URL_BASE + "/qyer/discount/zk/visa";
    /* wifi*/
    String URL_CATEGORY_WIFI = URL_BASE + "/qyer/discount/zk/wifi_page";
    /* Cruise*/
    String URL_CATEGORY_CRUISE = URL_BASE + "/qyer/discount/zk/cruise_page";
    /* Diy*/
    String URL_CATEGORY_DIY_TOUR = URL_BASE + "/qyer/discount/zk/diy_tour";
    /* 海岛 */
    String URL_CATEGORY_ISLAND = URL_BASE + "/qyer/discount/zk/island";
    /* Rail Euro */
    String URL_CATEGORY_RAIL_EURO = URL_BASE + "/qyer/discount/zk/raileuro_page";
    /* Rail Euro List */
    String URL_GET_RAIL_EURO_LIST = URL_BASE + "/qyer/discount/zk/get_raileuro_list";
    /**
     * The _DATA variant appends _data to the list path above. The two are separate endpoints, not
     * one path with different parameters.
     */
    String URL_GET_RAIL_EURO_LIST_DATA = URL_BASE + "/qyer/discount/zk/get_raileuro_list_data";
    /* Rail Euro Ask*/
    String URL_GET_RAIL_EURO_ASK_LIST = URL_BASE + "/qyer/discount/zk/get_raileuro_ask_products_list";


    //娱乐页面
    /* 全部分类页服务推荐 */
    String URL_LASTMINUTE_GET_HOME = URL_BASE + "/lastminute/home/major";
    String URL_GET_HOME_PRODUCT_MORE = URL_BASE + "/lastminute/app_selected_product";
    String URL_GET_COUNTRY_LIST = URL_BASE + "/lastminute/page/get_country_list";

    /* 去当地、玩什么	*/
    String URL_GET_LOCAL = URL_BASE + "/qyer/discount/zk/local_place";
    /**
     * The relative key URL_REQUEST_FOR_POI_COUPON repeats this path with the label coupon.
     */
    String URL_GET_COUPONS_LIST = URL_BASE + "/qyer/place/coupon_list";
    /* 当地限时折扣 */
    String URL_LOAL_RUSH_BUY = URL_BASE + "/qyer/discount/zk/temp_discount_list";
    /* 去当地限时折扣推送 */
    String URL_DEAL_DISCOUNT = URL_BASE + "/lastminute/info/get_temp_discount";
    /* 去当地限时折扣提醒	*/
    String URL_DEAL_RUSH_BUY_NOTIFY = URL_BASE + "/qyer/discount/zk/set_temp_discount_alarm";
    /* 去哪儿折扣精选商品 */
    String URL_DEAL_QYER_FEATURED = URL_BASE + "/qyer/discount/zk/get_qyerslected";
    String URL_LOCAL_SUBJECT_PRODUCTS = URL_BASE + "/qyer/discount/zk/get_subject_products";


    //城市经验热卖
    /*最低价列表接口*/
    String URL_LASTMINUTE_HOME_CITYFUN_HOTSALE = URL_BASE + "/lastminute/home/hotSaleGoodsList";
    /*主题列表接口*/
    String URL_LASTMINUTE_HOME_CITYFUN_THEME = URL_BASE + "/lastminute/home/themeGoodsList";


    //通用webview 模式
    String URL_TRANSLATE_URL = URL_BASE + "/qyer/startpage/translate_url";

    //通用接口api
    String URL_GET_RA_URL = URL_BASE + "/qyer/startpage/get_static_conf";

    // 获取专栏个人信息
    String URL_ZL_GETZLUSERINFO = URL_BASE + "/qyer/zhuanlan/zhuanlan_detail";

    // 制定Deal跳转
    String GET_DEAL_TRACK_URL = URL_BASE + "/qyer/ra/newtrace";


    /********************************** 逗游记 *******************************************/

    //  获取Home帖子Feed流
    String URL_GET_HOME_POST = URL_BASE + "/qyer/fugc/post/home";
    // 获取用户帖子列表
    String URL_GET_USER_MOMENT = URL_BASE + "/qyer/fugc/post/getuserfeed";
    String URL_GET_TAG_DETAIL = URL_BASE + "/qyer/fugc/post/gettagfeed";   //标签详情

    /**
     * The three folder operations share the fugc collect branch. They are distinct from the
     * general collect do, cancel and changefolder paths declared later.
     */
    String GET_USER_COLLECT_FOLDER_LIST = URL_BASE + "/qyer/fugc/collect/list_folder";   //获取文件夹
    String GET_UPDATE_COLLECT_FOLDER = URL_BASE + "/qyer/fugc/collect/update_folder";   //设置文件夹
    String GET_DELETE_COLLECT_FOLDER = URL_BASE + "/qyer/fugc/collect/del_folder";   //删除文件夹

    // 获取用户收藏列表
    String GET_USER_COLLECT_LIST = URL_BASE + "/qyer/fugc/collect/list";
    // 获取帖子标签
    String GET_FOLDER_TAG_LIST = URL_BASE + "/qyer/config/get";
    // 获取上传token
    String GET_POST_TOKEN = URL_BASE + "/qyer/fugc/post/token";
    // 帖子发布
    String URL_POST_ADD = URL_BASE + "/qyer/fugc/post/add_new";
    // 帖子修改
    String URL_POST_UPDATE = URL_BASE + "/qyer/fugc/post/update";
    // 发帖获得赏金接口
    String URL_GET_POST_ACTIVITY_AWARD = URL_BASE + "/qyer/fugc/post/getactivitytol";
    //    根据输入的内容，获取对应标签
    String URL_GET_UGC_TAGSUGGEST = URL_BASE + "/qyer/fugc/post/tagsuggest";
    //    根据Place获取职能标签
    String URL_GET_UGC_PLACE_TAGSUGGEST = URL_BASE + "/qyer/fugc/post/place_tagsuggest";
    //    根据交互场景，获取对应标签
    String URL_GET_UGC_TOP_TAGSUGGEST = URL_BASE + "/qyer/fugc/post/top_tagsuggest";
    //    标签搜索
    String URL_GET_SERARCH_TAGSUGGEST = URL_BASE + "/qyer/fugc/post/tagsearch";
    //    获取评论列表
    String GET_POST_COMMENT_LIST = URL_BASE + "/qyer/fugc/comment/list";
    //   获取评论举报
    String GET_POST_COMMENT_REPORT_ADD = URL_BASE + "/qyer/fugc/report/add";
    //   添加评论
    String POST_UGC_COMMENT_ADD = URL_BASE + "/qyer/fugc/comment/add";
    //  获取细粒子目的地标签
    String POST_GET_TAGDETAIL_BY_ID = URL_BASE + "/qyer/fugc/post/gettagbyids";
    //   删除评论
    String POST_UGC_COMMENT_DELETE = URL_BASE + "/qyer/fugc/comment/delete";
    //    UGC 评论点赞 或者取消点赞
    String POST_UGC_COMMENT_LIKE = URL_BASE + "/qyer/fugc/comment/like";
    //    UGC 帖子点赞 或者取消点赞
    String POST_UGC_ITEM_LIKE = URL_BASE + "/qyer/fugc/postlike/like";
    //   获取帖子详情列表
    String GET_UGC_DETAIL_LIST = URL_BASE + "/qyer/fugc/post/getlist";
    /**
     * This key repeats the getlist path of GET_UGC_DETAIL_LIST with the label ugcFirstPage.
     */
    String FETCH_LIST_URL = "qyer/fugc/post/getlist:ugcFirstPage";
    //   获取帖子详情
    String GET_UGC_DETAIL = URL_BASE + "/qyer/fugc/post/detail";
    /**
     * FETCH_TOGETHER_DETAIL_URL uses this same detail path with the label togetherDetail, so the
     * label alone separates the two keys.
     */
    String FETCH_DETAIL_URL = "qyer/fugc/post/detail:ugcDetail";
    //   UGC 收藏帖子
    String GET_UGC_COLLECT_UPDATE = URL_BASE + "/qyer/fugc/postcollect/update";
    //    收藏所有类型
    String GET_COllECT_ALL_TYPE = URL_BASE + "/qyer/collect/do";
    //    取消收藏所有类型
    String GET_COllECT_CANCEL_ALL_TYPE = URL_BASE + "/qyer/collect/cancel";
    //    更改文件夹
    String GET_COllECT_CHANGE_FOLDER_ALL_TYPE = URL_BASE + "/qyer/collect/changefolder";

    //   不喜欢该帖子
    String POST_UGC_DISLIKE = URL_BASE + "/qyer/fugc/post/dislikepost";
    //  删除帖子
    String POST_UGC_DELETE = URL_BASE + "/qyer/fugc/post/del";

    //   获取带广告的帖子详情
    String GET_UGC_DETAIL_FEEDAD = URL_BASE + "/qyer/fugc/post/detailfeedad";
    /**
     * This key repeats the detailfeedad path of GET_UGC_DETAIL_FEEDAD with the label feedAd.
     */
    String FETCH_DETAIL_ADS_URL = "qyer/fugc/post/detailfeedad:feedAd";

    //    获取新手任务完成情况
    String GET_UGC_NEWER_TASK = URL_BASE + "/qyer/fugc/post/getugcmission";

    //    上传游记分享渠道及次数
    String GET_UPLOAD_POST_SHARE = URL_BASE + "/qyer/fugc/post/share";

    //    获取公开话题列表
    String GET_UGC_TOPIC_TAG_SUGGEST = URL_BASE + "/qyer/fugc/post/topic_tagsuggestconf";


    //    **************************** 离线消息在线下载************************
    // 获取离线消息未读数/获取资源列表版本
    String GET_PUSH_UNREAD_NUM = URL_BASE + "/app/api/unreadNum";
    //重置push消息中心未读数
    String URL_PUSH_REST_NUM = URL_BASE + "/app/api/resetNum";

    /**********************************    关注相关的API   *******************************************/

    // 获取关注的用户列表
    String GET_USER_FOLLOW_LIST = URL_BASE + "/qyer/fugc/post/ufollowlist";
    // 获取关注用户的帖子列表
    String GET_FOLLOW_USER_POST_LIST = URL_BASE + "/qyer/fugc/post/ufollowtab";


    /**********************************    联系方式相关的API   *******************************************/

    // 上传通讯录
    String POST_UPLOAD_CONTACTS = URL_BASE + "/qyer/fugc/post/upcontacts";
    //获取用户设置的联系方式
    String GET_SETTING_GET_CONTACT_SET = URL_BASE + "/qyer/fugc/post/getcontactset";
    //设置用户联系方式
    String GET_SETTING_SET_CONTACT_SET = URL_BASE + "/qyer/fugc/post/setcontactset";
    //获取paper列表数据
    String GET_PAPER_LIST = URL_BASE + "/qyer/fugc/post/getpaperlist";

    /***********************************    钱包相关的API   **********************************************/

    // 钱包信息
    String GET_WALLET_DETAIL = URL_BASE + "/qyer/wallet/walletinfo";
    // 钱包配置信息
    String GET_WALLET_CONFIG = URL_BASE + "/qyer/wallet/walletconf";
    // 钱包变更日志
    String GET_WALLET_LOG = URL_BASE + "/qyer/wallet/walletlog";
    // 提现
    String GET_WALLET_DRAW = URL_BASE + "/qyer/wallet/withdraw";
    // 校验微信授权信息
    String GET_WALLET_WXAUTH_STATUS = URL_BASE + "/qyer/wallet/checkwxauth";
    // 授权
    String GET_WALLET_WXAUTH = URL_BASE + "/qyer/wallet/weixinauth";
    //开通实名认证
    String GET_WALLET_UPIDENTITY = URL_BASE + "/qyer/wallet/upidentity";

    /********************************* 逗游记拼团 *****************************************/
    //逗游记拼团埋点接口
    String POST_TOGETHER_EXPOSE = URL_BASE + "/qyer/fugc/post/togetherexpose";
    //逗游记拼团状态
    String GET_TOGETHER_ACTION_STATUS = URL_BASE + "/qyer/fugc/post/gettactstat";
    //逗游记拼团列表
    String GET_TOGETHER_LIST = URL_BASE + "/qyer/fugc/post/gettogetherlist";
    /**
     * This key repeats the gettogetherlist path of GET_TOGETHER_LIST with the label
     * togetherResult.
     */
    String FETCH_TOGETHER_LIST_URL = "qyer/fugc/post/gettogetherlist:togetherResult";
    //逗游记拼团详情
    String FETCH_TOGETHER_DETAIL_URL = "qyer/fugc/post/detail:togetherDetail";
    //精选酒店列表
    String GET_HOTEL_LIST = URL_BASE + "/qyer/hotel/selection/list";
    //精选酒店详情
    String GET_HOTEL_LIST_DETAIL = URL_BASE + "/qyer/hotel/selection/detail";


    /********************************** 什么值得买 *******************************************/

    String URL_MARKET_ENTRY_HOTEL = URL_BASE + "/lastminute/entry/hotel";//fetch in diff places
    String URL_MARKET_ENTRY_FLIGHT = URL_BASE + "/lastminute/entry/flight";//fetch in diff places
    String URL_MARKET_ENTRY_CITY_FUN = URL_BASE + "/lastminute/entry/cityfun";//fetch in diff places

    /**
     * This full URL and the relative HOTEL_MULTI_PRICE_LIST below duplicate
     * URL_GET_HOTEL_MULTI_REAL_TIME_PRICE and HOTEL_MULTI_REAL_TIME_PRICE exactly.
     */
    String URL_GET_HOTEL_MULTI_PRICE_LIST = URL_BASE + "/qyer/hotel/multi_price_list";//fetch in diff places
    String HOTEL_MULTI_PRICE_LIST = "qyer/hotel/multi_price_list";
    /**
     * The hotel_selection path differs from the selection list path used by GET_HOTEL_LIST and
     * URL_GET_HOTEL_BOARD. HOTEL_SELECTION_LIST below is its relative form.
     */
    String URL_GET_HOTEL_SELECTION_LIST = URL_BASE + "/qyer/hotel/selection/hotel_selection";//fetch in diff places
    String HOTEL_SELECTION_LIST = "qyer/hotel/selection/hotel_selection";


    String URL_USER_DEST_FAV = URL_BASE + "/qyer/fugc/post/getuserfav";
    /**
     * This holds the same get_city_by_location path as URL_GET_Main_Dest_GET_CITY_BY_LOCATION.
     */
    String URL_MARKET_FLIGHT_SEARCH_CITY = URL_BASE + "/qyer/city/get_city_by_location";
    String URL_MARKET_FLIGHT_TITCKETS = URL_BASE + "/lastminute/entry/ticketRec";
    String URL_MARKET_FLIGHT_AUTO_SEARCH_RESULT = URL_BASE + "/lastminute/entry/searchPlace";

    // 获取等时圈区域
    String URL_GET_WALK15_AREA = URL_BASE + "/qyer/fugc/post/getcontour";

    //逗游记拼团搜索结果页广告
    String URL_GET_SEARCH_AD = URL_BASE + "/qyer/fugc/post/getsearchad";
    //用户逗游记拼团提交订单信息
    String URL_HOTEL_ORDER_CONFIRM = URL_BASE + "/lastminute/order/confirm";

    //房间列表主页弹窗
    String URL_MAIN_HOTEL_ACTIVITY = URL_BASE + "/qyer/hotel/gethomehotelpop";


    // 获取行程推荐套餐列表
    String GET_HOTEL_PACKAGE_LIST = URL_BASE + "/qyer/hotel/hotelproduct/home";
    // 获取套餐详情
    String GET_HOTEL_PACKAGE_DETAIL = URL_BASE + "/qyer/hotel/hotelproduct/detail";

    // 新特价搜索接口
    String URL_DEAL_GET_SEARCH_LIST_NEW = URL_BASE + "/qyer/discount/zk/search_list_new";

    // 逗游记-结伴检测
    String URL_CHECK_TOGETHER_STATUS = URL_BASE + "/qyer/fugc/post/checktogetherstatus";

    // 搜索景点门票推荐
    String URL_SEARCH_TICKET_RECOMMEND = URL_BASE + "/qyer/v2/place/ticket_hotpoi";
    // 搜索城市内景点门票推荐
    String URL_SEARCH_TICKET_RECOMMEND_IN_CITY = URL_BASE + "/qyer/v2/place/ticket_citypoi";
}
