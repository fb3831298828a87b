/*
 * Defines the integer codes that label each kind of entry in a mixed list, and a single method
 * through which an entry reports its code. The values run from -1 to 38 with no gaps or repeats,
 * so each code names exactly one kind. Code that renders or dispatches on list entries can compare
 * the value from getItemIType against these constants.
 */
package com.torbelio.android.hotel.bean.channel;

public interface IMainPostItem {

    /**
     * The only negative code, which sets it apart from the numbered kinds that start at 0.
     */
    int ITEM_VIEW_TYPE_ERROR                       = -1;
    int ITEM_VIEW_TYPE_TAG                         = 0;
    int ITEM_VIEW_TYPE_POST                        = 1;
    int ITEM_VIEW_TYPE_POST_LOCAL                  = 2;
    int ITEM_VIEW_TYPE_ADS_1                       = 3;
    int ITEM_VIEW_TYPE_ADS_2                       = 4;
    int ITEM_VIEW_TYPE_SLIDE                       = 5;
    int ITEM_VIEW_TYPE_HOT_TOPICS                  = 6;
    int ITEM_VIEW_TYPE_TOGETHER                    = 7;
    int ITEM_VIEW_TYPE_TOGETHER_ACTION             = 8;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_PARTNER      = 9;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_GROUP        = 10;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_ENTRY        = 11;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_POST_TITLE   = 12;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_PLACE_AD     = 13;
    int ITEM_VIEW_TYPE_BOTTOM                      = 14;
    int ITEM_VIEW_TYPE_CITY_DETAIL_HEADER          = 15;
    int ITEM_VIEW_TYPE_CITY_DETAIL_ENTRY           = 16;
    int ITEM_VIEW_TYPE_CITY_DETAIL_THREAD          = 17;
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_MAP          = 18;
    int ITEM_VIEW_TYPE_CITY_DETAIL_MAP             = 19;
    int ITEM_VIEW_TYPE_COMMON_TITLE                = 20;
    int ITEM_VIEW_TYPE_COUNTRY_DETAIL_HEADER       = 21;
    int ITEM_VIEW_TYPE_COUNTRY_DETAIL_ICON_LIST    = 22;
    /**
     * This name starts with TYPE_VIEW_TYPE rather than ITEM_VIEW_TYPE like the rest, so references
     * must use it exactly as written.
     */
    int TYPE_VIEW_TYPE_COUNTRY_DETAIL_DESTINATION  = 23;
    int ITEM_VIEW_TYPE_COMMON_SEE_MORE             = 24;
    int ITEM_VIEW_TYPE_DEST_DETAIL_GUIDE_INFO      = 25;
    int ITEM_VIEW_TYPE_DEST_DETAIL_QYER_MALL       = 26;
    int ITEM_VIEW_TYPE_DEST_DETAIL_ASK_LIST        = 27;
    int ITEM_VIEW_TYPE_POST_TOPIC_LIST             = 28;
    int ITEM_VIEW_TYPE_CITY_DETAIL_POST_GROUP      = 29;
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI         = 30;
    int ITEM_VIEW_TYPE_DEST_DETAIL_DEAL_MODEL      = 31;
    int ITEM_VIEW_TYPE_COMMON_DIVIDER              = 32;
    int ITEM_VIEW_TYPE_COMMON_TITLE_ICONLIST       = 33;
    int ITEM_VIEW_TYPE_CITY_HOTEL_SELECTION        = 34;
    int ITEM_VIEW_TYPE_BBS_GATE                    = 35;
    int ITEM_VIEW_TYPE_BBS_ITEM                    = 36;
    int ITEM_VIEW_TYPE_ASK_ITEM                    = 37;
    int ITEM_VIEW_TYPE_HOT                         = 38;


    /**
     * Implementers return their kind code here; matching one of the constants above is what lets
     * callers sort the entry.
     */
    int getItemIType();
}
