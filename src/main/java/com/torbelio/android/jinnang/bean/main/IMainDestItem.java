/*
 * Collects row type codes that items report through getItemIType, in three groups: home-style
 * entries, country and POI detail rows, and city detail rows. Codes are plain ints and the groups
 * share some values, so a code alone does not say which group a row belongs to.
 */
package com.torbelio.android.jinnang.bean.main;

public interface IMainDestItem {
    public static final int TYPE_MODULE_TITLE = 1;
    public static final int TYPE_HOT_IN_SEASON = 6;
    public static final int TYPE_RANDOM_RECOMMEND = 2;// 随机推荐
    public static final int TYPE_MAIN_DEST_ADVERTISEMENT = 4;// 广告位
    public static final int TYPE_VISA_WAIVER = 5;// 免签
    public static final int TYPE_TOPIC_AD = 10;// 话题
    public static final int TYPE_TOPIC_AD_TOP = 11;// 话题
    public static final int TYPE_THEME_PLACE = 7;
    public static final int TYPE_HOME_ICON = 8;// 首页的图标位
    public static final int TYPE_HOME_BANNER = 9;// 首页banner位，默认样式

    public static final int TYPE_ALL_COUNTRY = 3;
    /**
     * Values 8 to 11 here equal TYPE_HOME_ICON, TYPE_HOME_BANNER, TYPE_TOPIC_AD and
     * TYPE_TOPIC_AD_TOP; Java rejects duplicate case labels, so one switch on getItemIType can
     * handle only one name of each pair.
     */
    public static final int TYPE_DEST_COUNTRY_HEADER = 8;// 左文右图 
    public static final int TYPE_DEST_COUNTRY_ENTRY = 9;// 城市入口
    public static final int TYPE_DEST_COUNTRY_GUIDE_INFO = 10;// 攻略信息
    public static final int TYPE_DEST_DESTINATION = 11;// 目的地 评分
    public static final int TYPE_DEST_QYER_MALL = 12;// 上下结构，标题 Icon 宫格
    public static final int TYPE_DEST_TRAVEL_NOTE = 13;// 游记
    public static final int TYPE_DEST_ASK_LIST = 14;// 问答

    /**
     * 15 to 19 continue the country and POI rows and are unique within this interface.
     */
    public static final int TYPE_SEE_MORE = 15;// 查看更多

    public static final int TYPE_DEST_POI_USER_INFO = 16;// Poi 用户信息
    public static final int TYPE_DEST_POI_COMMENT = 17;// POI 游客点评
    public static final int TYPE_DEST_POI_PHOTO = 18;// POI 图片验证
    public static final int TYPE_DEST_POI_BOTTOM = 19;// POI 底部

    // 城市部分
    public static final int TYPE_DEST_CITY_HEADER = 20;// 城市顶部背景 + 部分banner
    /**
     * City codes run from 20 to 33 without gaps and match no other value in this interface.
     */
    public static final int TYPE_DEST_CITY_IMPRESSION_MY = 21;// 美好印象-我的
    public static final int TYPE_DEST_CITY_ENTRY = 22;// 城市入口
    public static final int TYPE_DEST_CITY_MAP = 23;// 旅游地图
    public static final int TYPE_DEST_CITY_IMPRESSION = 24;// 美好印象
    public static final int TYPE_DEST_CITY_POPULAR = 25;// 更适合你
    public static final int TYPE_DEST_CITY_TOPIC = 26;// 话题
    public static final int TYPE_DEST_CITY_HOTEL = 27;// 酒店
    public static final int TYPE_DEST_CITY_ARTICLE = 28;// 文章-原创
    public static final int TYPE_DEST_CITY_PLAN = 29;// 方案-行程
    public static final int TYPE_DEST_CITY_MALL = 30;// 商城
    public static final int TYPE_DEST_CITY_BOTTOMAD = 31;// 底部广告位置
    public static final int TYPE_DEST_CITY_QA = 32;// 问答
    public static final int TYPE_DEST_CITY_RELEVANT_DEST = 33;// 相关目的地

    public int getItemIType();
}
