/*
 * Holds the kinds of row a search result list can hold, numbered 0 to 29, and getItemIType, by
 * which each item reports its kind. HotelSearchRvAdapter uses that value directly as the adapter
 * view type.
 */
package com.torbelio.android.jinnang.adapter.search;

public interface ISearchAllType {
    int ITYPE_DESTION = 0;
    int ITYPE_GUIDE = 1;
    int ITYPE_HOTEL = 2;
    int ITYPE_DEAL = 3;
    int ITYPE_ARTICLE = 4;
    int ITYPE_KEYWORD = 5;
    int ITYPE_THREAD = 6;
    int ITYPE_ASK = 7;
    int ITYPE_TITLE = 8;
    int ITYPE_SEE_MORE = 9;
    int ITYPE_BOTTOM_TO_CHAT = 10;
    int ITYPE_GUIDE_ITEM = 11;
    int ITYPE_DESTION_ITEM = 12;
    int ITYPE_HOTEL_ITEM = 13;// 酒店推荐顶部item
    int ITYPE_DEAL_ITEM = 14;
    int ITYPE_ARTICLE_ITEM = 15;
    int ITYPE_THREAD_ITEM = 16;
    int ITYPE_ASK_ITEM = 17;
    int ITYPE_ASK_PRODUCT_ITEM = 18;// 热门问答-->商品
    int ITYPE_DEAL_GROUP_ITEM = 19;//热门商品团购列表
    int ITYPE_HOTEL_RECOMMEND_ITEM = 20;// 推荐酒店
    int ITYPE_HOTEL_RECOMMEND_COUNTRY = 21;// 推荐酒店--目的地
    int ITYPE_USER = 22;
    int ITYPE_UGC = 23;//ugc	 自身
    int ITYPE_UGC_ITEM = 24;//ugc list
    int ITYPE_TAG = 25;//tag
    int ITYPE_UGC_FROM_OTHER = 26;//标签页内推荐
    int ITYPE_HOTEL_RECOMMEND_DESTION_ITEM = 27;//推荐酒店-->目的地
    int ITYPE_HOTEL_RECOMMEND_DESTION_TOPIC = 28;//推荐酒店-->目的地-->酒店
    int ITYPE_HOTEL_EMPTY = 29;//酒店搜索到空


    /**
     * The value is used as a view type, so two kinds that need different rows must return
     * different constants.
     */
    int getItemIType();
}
