package com.torbelio.android.jinnang.utils;

/**
 * 描述：途中的常量
 */
public interface OnWayContast {

    // 返回期间类型
    /**
     * 网上查资料->途中
     */
    int CLASSICAL_TYPE = 1;

    /**
     * 达人私藏
     */
    int PERIPHERY_TYPE = 2;
    /**
     * 私人定制
     */
    int PLAN_TYPE = 3;


    // 主页不同的item
    /**
     * 图文头部
     */
    int ITEM_TYPE_MAP = 0;
    /**
     * 主编推荐,推荐页的其余item
     */
    int ITEM_TYPE_RECOMMEND = 1;
    /**
     * 按钮
     */
    int ITEM_TYPE_BTN = 2;
    /**
     * 去过的地方title
     */
    int ITEM_TYPE_BEEN_TITLE = 3;
    /**
     * 去过的地方
     */
    int ITEM_TYPE_BEEN = 4;
    /**
     * 定制的行程
     */
    int ITEM_TYPE_PLAN = 5;
}
