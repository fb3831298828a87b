package com.torbelio.android.jinnang.bean.main;

/**
 * Post view-type ids; values are not ordered, so search the whole list before picking a new one.
 */
public interface IMainPostItem {
    /**
     * 图片图文混排
     */
    int ITEM_VIEW_TYPE_POST_LOCAL = 2;
    /**
     * 特价机票之前的位置--保持1,2一样
     */
    int ITEM_VIEW_TYPE_SLIDE = 5;
    /**
     * 帖子
     */
    int ITEM_VIEW_TYPE_POST = 1;
    /**
     * Same value as the SLIDE type plus one; the view types around it are 5 and 7.
     */
    int ITEM_VIEW_TYPE_HOT_TOPICS = 6;
    /**
     * 一起玩
     */
    int ITEM_VIEW_TYPE_TOGETHER = 7;
    /**
     * 一起玩操作区
     */
    int ITEM_VIEW_TYPE_TOGETHER_ACTION = 8;
    /**
     * The two ad types take 3 and 4, between POST_LOCAL at 2 and SLIDE at 5.
     */
    int ITEM_VIEW_TYPE_ADS_1 = 3;
    int ITEM_VIEW_TYPE_ADS_2 = 4;
    /**
     * 普通标题样式 -任何标题需求可以用
     */
    int ITEM_VIEW_TYPE_COMMON_TITLE = 20;

    /**
     * 普通标题样式 带iconlist
     */
    int ITEM_VIEW_TYPE_COMMON_TITLE_ICONLIST = 33;
    /**
     * 普通标题样式 带iconlist 样式固定为图文结构
     */
    int ITEM_VIEW_TYPE_COMMON_TITLE_ICONLIST_V2 = 50;

    /**
     * 国家详情header
     */
    int ITEM_VIEW_TYPE_COUNTRY_DETAIL_HEADER = 21;
    /**
     * 国家详情 icon 9宫格
     */
    int ITEM_VIEW_TYPE_COUNTRY_DETAIL_ICON_LIST = 22;
    /**
     * 国家详情 目的地
     */
    int TYPE_VIEW_TYPE_COUNTRY_DETAIL_DESTINATION = 23;

    /**
     * 商品流的挂件头标题栏-包含排序筛选 可通用
     */
    int ITEM_VIEW_TYPE_TAG = 0;

    /**
     * 通用查看更多-黑底查看更多
     */
    int ITEM_VIEW_TYPE_COMMON_SEE_MORE = 24;

    /**
     * 目的地详情页攻略列表 美好印象类型 其他类型可复用
     */
    int ITEM_VIEW_TYPE_DEST_DETAIL_GUIDE_INFO = 25;

    /**
     * 目的地详情页穷游商城类型
     */
    int ITEM_VIEW_TYPE_DEST_DETAIL_QYER_MALL = 26;

    /**
     * 问答目录页 item
     */
    int ITEM_VIEW_TYPE_DEST_DETAIL_ASK_LIST = 27;

    /**
     * 城市详情页 话题内容
     */
    int ITEM_VIEW_TYPE_POST_TOPIC_LIST = 28;

    /**城市详情 内容tag*/
    int ITEM_VIEW_TYPE_CITY_DETAIL_POST_GROUP = 29;

    /**城市详情 话题内容*/
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI = 30;

    /**目的地详情页穷游商城类型 mall产品*/
    int ITEM_VIEW_TYPE_DEST_DETAIL_DEAL_MODEL = 31;

    /**公共的分割线*/
    int ITEM_VIEW_TYPE_COMMON_DIVIDER = 32;

    /**城市详情 底部推荐内容*/
    int ITEM_VIEW_TYPE_CITY_HOTEL_SELECTION = 34;

    /**城市详情 话题内容*/
    int ITEM_VIEW_TYPE_CITY_DETAIL_THREAD = 17;
    /**城市详情 热门搜索*/
    int ITEM_VIEW_TYPE_CITY_DETAIL_MAP = 19;
    /**城市详情 icon 9宫格V2*/
    int ITEM_VIEW_TYPE_CITY_DETAIL_ENTRY = 16;
    /**
     * 新城市地图引导版本
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_MAP = 18;

    /**发现--icon列表*/
    int ITEM_VIEW_TYPE_ICON_LIST = 44;

    /**
     * 图文模块类型
     */
    int ITEM_VIEW_TYPE_BBS_ITEM = 36;
    /**
     * 问答类型ITEM
     */
    int ITEM_VIEW_TYPE_ASK_ITEM = 37;
    /**
     * HOT INtype类型ITEM
     */
    int ITEM_VIEW_TYPE_HOT = 38;
    /**
     * 广告位样式
     */
    int ITEM_VIEW_TYPE_BBS_ITEM_AD = 39;
    /**
     * 广告位样式
     */
    int ITEM_VIEW_TYPE_HOTEL_PACKAGE = 41;
    /**
     * 酒店单品样式
     */
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI_DETAIL = 42;
    /**
     * 酒店查看更多样式
     */
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI_SEE_MORE = 43;

    /**
     * 判断是否需要暂停视频播放 抖音样式
     */
    int ITEM_VIEW_TYPE_BOTTOM = 14;
    /***
     * 分栏样式
     */
    int ITEM_VIEW_TYPE_BBS_GATE = 35;
    /**
     * 错误类型；
     */
    int ITEM_VIEW_TYPE_ERROR = -1;
    /**
     * 城市详情 话题内容V2
     */
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI_V2 = 42;
    /**
     * 城市详情 话题内容V3
     */
    int ITEM_VIEW_TYPE_CITY_DETAIL_TOP_POI_V3 = 45;

    /**
     * 兴趣卡片V3
     */
    int ITEM_VIEW_TYPE_BOARD = 46;

    /**
     * 微信公众号
     */
    int ITEM_VIEW_TYPE_WXOFFICIAL = 51;

    /**
     * 新城市地引导版本 聚合项目
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_POST_TITLE = 12;

    /**
     * 新城市地引导版本 入口
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_ENTRY = 11;

    /**
     * 新城市地引导版本 聚合项目
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_GROUP = 10;
    /**
     * Biu样式使用合作模块
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_PARTNER = 9;
    /**
     * 新城市地引导版本 小众落地页广告模块
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_PLACE_AD = 13;

    /**
     * 新城市地引导版本 酒店产品模块
     */
    int ITEM_VIEW_TYPE_CITY_BIU_GUIDE_HOTEL_PRODUCT = 51;

    /**
     * 新城市地引导版本 头像模块
     */
    int ITEM_VIEW_TYPE_CITY_DETAIL_HEADER = 15;

    /**
     * Fits between HOTEL_PACKAGE at 47 and OPEN_STATUS at 49.
     */
    int ITEM_VIEW_TYPE_DEST_BIU_TAB = 48;

    /**
     * 开屏广告状态展示图
     */
    int ITEM_VIEW_TYPE_OPEN_STATUS = 49;

    /**
     * 新目的地模块的酒店机票
     */
    int ITEM_VIEW_TYPE_DEST_HOTEL_PACKAGE = 47;


    int getItemIType();
}
