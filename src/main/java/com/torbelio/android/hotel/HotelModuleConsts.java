package com.torbelio.android.hotel;

/**
 * The hotel module's router formats (handled by the host app's qyer:// router) and the from_key
 * values sent with hotel requests.
 */
public class HotelModuleConsts {

    /** hotel id, check-in, check-out, adults, children, children's ages, from key. */
    public static final String HOTEL_DETAIL_FORMAT = "qyer://hotel/detail?id=%s&checkInDate=%s&checkOutDate=%s&adult_count=%s&children_count=%s&children_detail=%s&fromKey=%s";
    /** title, city id, country id, tag id, from key. */
    public static final String HOTEL_LIST_FORMAT = "qyer://hotel/toplist?name=%s&cityid=%s&countryid=%s&tagid=%s&fromKey=%s";
    /** user id. */
    public static final String HOTEL_FORMAT_USER_INFO = "qyer://user/userinfo?userid=%d";
    /** A new post with no tag. */
    public static final String HOTEL_POST_NEW_BIU = "qyer://post/new";
    /** tag id, country id, city id, hotel id, url-encoded tag name, from. */
    public static final String HOTEL_POST_NEW_TAG_FORMAT = "qyer://post/new?tagid=%s&countryid=%s&cityid=%s&hotelid=%s&tagname=%s&from=%s";
    /** tag id, tag type, hotel id, tag name, from. */
    public static final String HOTEL_POST_GROUP_BIU = "qyer://post/new?tagid=%s&tagtype=%d&hotelid=%s&tagname=%s&from=%s";

    public static final String HOTEL_FROM_SEARCH_BY_CITY = "hotel_search_by_city";
    public static final String HOTEL_FROM_SEARCH_BY_CITY_MAP = "hotel_search_by_city_map";
    public static final String HOTEL_FROM_SEARCH_NAME_AUTO_COMPLETE = "hotel_search_name_auto_complete";
    public static final String HOTEL_FROM_CITY_HOTELCARD = "city_hotelcard";
    public static final String HOTEL_FROM_HOTEL_DETAIL_NEADBY = "hotel_detail_nearby";
    public static final String HOTEL_FROM_HOTEL_DETAIL_SUPPLIER = "hotel_detail_supplier";
    public static final String HOTEL_FROM_NICE_ROOM = "hotel_nice_room";
    public static final String HOTEL_FROM_USER_COLLECT_HOTEL = "user_collect_hotel";
    public static final String HOTEL_SEARCH_SGGESTION = "hotel_search_suggestion";
    public static final String HOTEL_LIST_GET_ALL = "hotel_list_get_all";
    public static final String HOTEL_LIST_GET_DETAIL = "hotel_list_get_detail";
    public static final String SEARCH_HOTELTAB_RESULT_LIST = "search_hoteltab_result_list";
    public static final String SEARCH_HOTELTAB_RESULT_LIST_MORE = "search_hoteltab_result_list_more";
    public static final String UGC_DETAIL_SEARCH_HOTEL = "ugc_detail_search_hotel";
}
