/*
 * Declares the row type codes an item reports through getItemIType, so a single adapter can choose
 * a layout per row.
 */
package com.torbelio.android.jinnang.bean.main;

public interface IMainDealItem {
    /**
     * All values are distinct and cover 0 and 2 through 24, with 1 unused; the declarations are
     * not in numeric order, so the whole set has to be checked before picking a new code.
     */
    public static final int TYPE_MODULE_TITLE = 0;
    public static final int TYPE_HOT_DESTINATION = 2;
    public static final int TYPE_SALES_ON_TIME = 3;
    public static final int TYPE_SALES_RUSH_BUY = 4;// 抢购
    public static final int TYPE_REGULAR_OPERATION_POSITION = 5;// 精选推荐
    public static final int TYPE_SALES_CHOICE = 6;// 看了又看
    public static final int TYPE_SALES_HOT_IN_SEASON = 7;// 当季热门
    public static final int TYPE_DEAL_GROUP = 21;// deal聚合信息流
    public static final int TYPE_TAB_PRODUCT_LIST = 20;// 标签聚合信息流

    public static final int TYPE_SALES_RECOMMEND = 8;
    public static final int TYPE_BIG_SALES_PROMOTION = 9;
    public static final int TYPE_SALES_RUSH_BUY_COUNT_DOWN = 10;// 倒计时
    public static final int TYPE_SALES_RUSH_BUY_PAGER = 11;// 翻页
    public static final int TYPE_SALES_HOT_IN_SEASON_TITLE = 12;// 标题
    public static final int TYPE_SALES_HOT_IN_SEASON_PRODUCTS = 13;// 产品列表
    public static final int TYPE_FLIPPERS = 14;// 产品列表
    public static final int TYPE_CITY_FUN = 15;// 城市攻略 - 摸鱼
    public static final int TYPE_ICON_LIST = 16;// 金刚位
    public static final int TYPE_BANNER = 17;
    public static final int TYPE_CITY_FUN_THEME = 18;// 城市攻略 - 摸鱼-主题筛选
    public static final int TYPE_FUN_AD = 19;// 城市攻略 - 摸鱼-广告模块

    public static final int TYPE_FLIGHT_TICKETS = 22;// 机票推荐

    public static final int TYPE_HEADER_LIMIT = 23;// 限时头部
    public static final int TYPE_HEADER_HOT = 24;// 推荐头部

    public int getItemIType();
}
