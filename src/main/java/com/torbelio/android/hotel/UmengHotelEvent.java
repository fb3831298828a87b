package com.torbelio.android.hotel;

/**
 * Event ids the hotel module reports through QyHotelConfig.getHotelUmeng().
 */
public class UmengHotelEvent {

    public static final String HOTELLIST_BANGDAN = "hotellist_bangdan";
    public static final String HOTELLIST_HOTELDETAIL = "hotellist_hoteldetail";
    public static final String HOTEL_DETAIL_RATEPLANORDER_CLICK = "hotel_detail_rateplanorder_click";
    public static final String HOTEL_LIST_ALL_PRICE = "hotel_list_all_price";
    public static final String HOTEL_SEARCH_CLICK = "hotel_search_click";
    public static final String SEARCH_RESULT_HOTEL_CLICK = "search_result_hotel_click";
    public static final String SEARCH_RESULT_HOTEL_TOALL_CLICK = "search_result_hotel_toall_click";
    public static final String SEARCH_RESULT_HOTEL_TOPLIST_CLICK = "search_result_hotel_toplist_click";
    public static final String SHARE_QQ = "share_qq";
    public static final String SHARE_WECHAT = "share_wechat";
    public static final String SHARE_WECHAT_CIRCLE = "share_wechat_circle";
    public static final String SHARE_WEIBO = "share_weibo";
    public static final String TAG_DETAIl_RIGHT_CLICK = "tag_detail_right_click";
    public static final String channel_hotel_index_bookmark = "channel_hotel_index_bookmark";
    public static final String channel_hotel_index_coupon = "channel_hotel_index_coupon";
    public static final String channel_hotel_list_hotelclick = "channel_hotel_list_hotelclick";
    public static final String channel_hotel_list_map = "channel_hotel_list_map";
    public static final String channgel_hotel_index_search_btn = "channgel_hotel_index_search_btn";
    public static final String channgel_hotel_index_search_key = "channgel_hotel_index_search_key";
    public static final String channgel_hotel_index_tab_inchina = "channgel_hotel_index_tab_inchina";
    public static final String channgel_hotel_index_tab_international = "channgel_hotel_index_tab_international";
    public static final String hotelDetailChannelClick = "hoteldetailchannelclick";
    public static final String hotelDetailOrderBtnClick = "hoteldetailorderbtnclick";
    public static final String hotelToplist = "hoteltoplist";
    public static final String hotelToplistChangeClick = "hoteltoplistchangeclick";
    public static final String hotelToplistCollectClick = "hoteltoplistcollectclick";
    public static final String hotelToplistDetailClick = "hoteltoplistdetailclick";
    public static final String hotelToplistToallClick = "hoteltoplisttoallclick";
    public static final String hotellist_date = "hotellist_date";
    public static final String hotellist_filter = "hotellist_filter";
    public static final String hotellist_map = "hotellist_map";
    public static final String hotellist_outfilter = "hotellist_outfilter";
    public static final String hotellist_search = "hotellist_search";
}
