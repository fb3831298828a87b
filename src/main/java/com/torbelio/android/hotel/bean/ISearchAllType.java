package com.torbelio.android.hotel.bean;

/**
 * @description 搜索全部类型
 */
public interface ISearchAllType {
    /** 目的地 */
    int ITYPE_DESTION = 0;
    /** 攻略 */
    int ITYPE_GUIDE = 1;
    /** 酒店 */
    int ITYPE_HOTEL = 2;
    /** 团购 */
    int ITYPE_DEAL = 3;
    /** 文章攻略游记 */
    int ITYPE_ARTICLE = 4;
    /** 关键词搜索词 */
    int ITYPE_KEYWORD = 5;
    /** 帖子 */
    int ITYPE_THREAD = 6;
    /** 行业问答 */
    int ITYPE_ASK = 7;
    /** 标题模块 */
    int ITYPE_TITLE = 8;
    /** 查看更多 */
    int ITYPE_SEE_MORE = 9;
    /** bottom_chat门票问询 */
    int ITYPE_BOTTOM_TO_CHAT = 10;
    /** guide_item */
    int ITYPE_GUIDE_ITEM = 11;
    /** destion_item */
    int ITYPE_DESTION_ITEM = 12;
    /** hotel_item */
    int ITYPE_HOTEL_ITEM = 13;
    /** deal_item */
    int ITYPE_DEAL_ITEM = 14;
    /** article_item */
    int ITYPE_ARTICLE_ITEM = 15;
    /** 帖子item */
    int ITYPE_THREAD_ITEM = 16;
    /** 行业问答question_item */
    int ITYPE_ASK_ITEM = 17;
    /** 推荐标签 */
    int ITYPE_TAG = 25;

    /** 问题回答item */
    int ITYPE_ASK_PRODUCT_ITEM = 18;

    /**
     * The values here are not in declaration order (ITYPE_TAG is 25), so new values must be
     * checked against all existing ones to avoid a duplicate.
     */
    int ITYPE_DEAL_GROUP_ITEM = 19;

    int ITYPE_HOTEL_RECOMMEND_ITEM = 20;

    int ITYPE_HOTEL_RECOMMEND_COUNTRY = 21;

    int ITYPE_USER = 22;

    int ITYPE_UGC = 23;//(游记、经历分享)

    int ITYPE_UGC_ITEM = 24; //(游记、经历分享 item)

    int ITYPE_UGC_FROM_OTHER = 26; //(搜索结果游记来源于别的结果 的列表)

    int ITYPE_HOTEL_RECOMMEND_DESTION_ITEM = 27;// 酒店 清单的推荐 单个目的地

    int ITYPE_HOTEL_RECOMMEND_DESTION_TOPIC = 28;// 酒店 清单的推荐 大标题

    //加载Adapter   无数据优质设施
    int ITYPE_HOTEL_EMPTY = 29;// 无数据  优质设施

    int ITYPE_HOTEL_NICE_ROOM = 30; // 优质设施

    /**
     * Implementers return one of the ITYPE constants above.
     */
    int getItemIType();
}
