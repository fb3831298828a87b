package com.torbelio.android.hotel.bean;

/**
 * @des 酒店详情item目录
 */

public interface IMainHotelItem {


    //不可更换
    /** 头部基本信息 */
    int ITEM_TYPE_BASIC_INFO = 0;
    /** 套餐 */
    int ITEM_TYPE_SELECTION_LIST = 1;
    /** 地图 */
    int ITEM_TYPE_MAP  = 2;
    /** 广告 */
    int ITEM_TYPE_AD  = 3;
    /**日期选择项*/
    int ITEM_TYPE_SElECT_DATE = 4;
    /**酒店供应商信息*/
    int ITEM_TYPE_SUPPLIER = 5;
    /**分割线*/
    int ITEM_TYPE_DIVIDER = 6;
    /**标签*/
    int ITEM_TYPE_TAB = 7;
    /** 攻略 */
    int ITEM_TYPE_GUIDE = 8;
    /** 点评 */
    int ITEM_TYPE_COMMENT= 9;
    /**附近酒店*/
    int ITEM_TYPE_NEARBY_HOTEL= 10;
    /** 标题模块 入住和离店 */
    int ITEM_TYPE_TITLE = 11;
    /**设施服务等*/
    int ITEM_TYPE_FACILITIES = 12;
    /**酒店相关文章*/
    int ITEM_TYPE_HOTEL_LIST = 13;
    /**公共底部*/
    int ITEM_TYPE_COMMON_BOTTOM = 14;
    /**房型信息*/
    int ITEM_TYPE_QYER_ROOM_TYPE = 15;
    /**穷游推荐Plan*/
    int ITEM_TYPE_QYER_RECOMMEND_PLAN = 16;
    /**房型筛选子目录*/
    int ITEM_TYPE_ROOM_RATE_PLAN= 17;
    /**房型筛选吸顶*/
    int ITEM_TYPE_FAKE_STICKY= 18;
    /**expandableItem*/
    int ITEM_TYPE_EXPANDABLE_TITLE = 19;

    /**热门目的地*/
    int ITEM_TYPE_HOT_CITY = 20;
    /**Biu列表*/
    int ITEM_TYPE_HOTEL_BIU = 21;
    /**酒店首页广告*/
    int ITEM_TYPE_HOTEL_ADS = 22;
    /**酒店订单经历列表*/
    int ITEM_TYPE_EXPERIENCE_REPORT = 23;
    /*post-列表*/
    int ITEM_TYPE_POST_BIU= 24;
    /**房型筛选大条件*/
    int ITEM_TYPE_ROOM_FILTER= 25;
    /**酒店订房产品*/
    int ITEM_TYPE_HOTEL_PRODUCT= 26;

    /**
     * Every implementer returns one of the constants above. The values must not be changed,
     * because the item type is used to pick the view for each row.
     */
    int getItemIType();

}
