/*
 * Defines string constants whose values equal their own names. The top level holds event names
 * ending in _event and one name ending in _pvar; the nested keys interface holds the attribute
 * keys that GioJson writes values under. Interface fields are implicitly public static final, and
 * these literals are compile-time constants inlined into callers, so changing a value means
 * recompiling every class that uses it.
 */
package com.torbelio.android.hotel.event;

public interface GioEvent {
    //hotel_detail_query
    String hotelDetail_event = "hotelDetail_event";//进入酒店详情页事件
    String hotelDetailSubmitBooking_event = "hotelDetailSubmitBooking_event";//预订按钮点击事件
    String hotelDetailChannelClick_event = "hotelDetailChannelClick_event";//预定卡片点击事件

    //hotel_search_query
    String hotelSearch_event = "hotelSearch_event";//进入首页酒店搜索页事件
    String hotelSearchResultClick_event = "hotelSearchResultClick_event";//酒店搜索页搜索结果卡片点击事件

    //hotel_home_query
    String hotelToplist_event = "hotelToplist_event";//首页酒店榜单列表点击事件

    //plannerAPP_biu
    String biuContent_event = "biuContent_event";//进入 BIU 页面事件
    String biuContentImpr_event = "biuContentImpr_event";//BIU 内容卡片曝光事件
    String biuContentHotelCardClick_event = "biuContentHotelCardClick_event";//BIU 内容卡片中的关联酒店卡片点击事件
    String biuContentMoreClick_event = "biuContentMoreClick_event";//BIU 内容卡片展开点击事件

    //plannerApp_bbs_post
    String bbsAuthorHotelCardClick_event = "bbsAuthorHotelCardClick_event";//帖子详情页中的关联酒店卡片点击事件

    String payConfirm_event = "payConfirm_event";//小螃蟹预订成功后的返回事件
    String searchHotel_event = "searchHotel_event";//超级搜索里的酒店模块蓝色“酒店”按钮的点击事件
    String searchHotelResultClick_event = "searchHotelResultClick_event";//超级搜索里的酒店模块卡片点击事件

    /**
     * The only top-level constant without the _event suffix; GioJson has no dedicated helper that
     * writes it.
     */
    String hotelSource_pvar = "hotelSource_pvar";
    /**
     * A nested interface is implicitly static, so callers reach these as GioEvent.keys.name;
     * GioJson's helpers each write a fixed pair of these keys.
     */
    interface keys {

        //hotel_detail_query
        String fromKey_var = "fromKey_var";//用来标识进入详情页之前的场景，其中serviceName就是fromkey里面的serviceName（从首页进入传入1，从搜索结果页进入传入2）
        String hotelName_var = "hotelName_var";//酒店名
        String hotelId_var = "hotelId_var";//酒店id
        String cityName_var = "cityName_var";//酒店所在城市的名称
        String cityID_var = "cityID_var";//酒店所在城市的ID

        /**
         * Unlike its siblings it has no _var suffix; GioJson.putBiuType takes either the raw
         * string or a boolean that it turns into "是" or "否".
         */
        String isTogether = "isTogether";//"是"：隶属于行程 "否": 不隶属于行程
        String orderNights_var = "orderNights_var";//酒店预订间夜
        String orderAmount_var = "orderAmount_var";//酒店预订金额

        String hotelChannelPrice_var = "hotelChannelPrice_var";//预订的房型的一口价
        String hotelChannel_var = "hotelChannel_var";//预订的渠道名
        /**
         * GioJson has no dedicated helper for this key, so a value for it must go through one of
         * the generic put overloads.
         */
        String paymentSource_var = "paymentSource_var";

        //hotel_Search_query
        String lowestPrice_var = "lowestPrice_var";//酒店一口价
        /**
         * GioJson.putSearch(String, boolean) stores "有" for true and "无" for false under this key.
         */
        String searchResult_var = "searchResult_var";//搜索结果,"有"：用户搜索的结果是有结果的 "无"：用户搜索的结果是空
        String searchWord_var = "searchWord_var";//搜索词
        /**
         * GioJson.putSearch(String, int) stores the position here as a JSON number, not as text.
         */
        String searchResultPosition_var = "searchResultPosition_var";
        /**
         * GioJson's three-argument putHotel turns its boolean into "是" or "否" under this key.
         */
        String hotelAvl_var = "hotelAvl_var";// "是": 是可预定的酒店; "否": 是不可预定的酒店

        //plannerAPP_biu
        String contentType_var = "contentType_var";//VALUE1:"图文"VALUE2:"语音" VALUE3:"视频"
        String biuID_var = "biuID_var";//BIU 内容ID
        String biuTitle_var = "biuTitle_var";//biu内容的标题
        String contentPosition_var = "contentPosition_var";

        //plannerApp_bbs_post
        String authorUID_var = "authorUID_var";//作者的userID
        String authorName_var = "authorName_var";//作者的昵称
        String bbsTid_var = "bbsTid_var";//帖子的TID
        String bbsTitle_var = "bbsTitle_var";//帖子的标题

        //hotelToplist
        String hotelToplistName_var = "hotelToplistName_var";
        /**
         * GioJson.putHotelTopList writes this key together with hotelToplistName_var.
         */
        String hotelToplistID_var = "hotelToplistID_var";
        /**
         * No GioJson helper writes success_var, so it can only be set through a generic put.
         */
        String success_var = "success_var";
    }

}
