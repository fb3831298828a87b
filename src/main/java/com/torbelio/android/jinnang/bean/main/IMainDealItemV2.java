/*
 * Each item returns one of these codes from getItemIType; the values run without gaps from 0 to 8
 * and are all distinct.
 */
package com.torbelio.android.jinnang.bean.main;

public interface IMainDealItemV2 {
    public static final int TYPE_BANNER = 0;// 首页banner
    public static final int TYPE_ICON_LIST = 1;// 首页icon位
    public static final int TYPE_MODULE_TITLE = 2;// item标题使用同一个类型
    public static final int TYPE_MODULE_PRODUCT = 3;// 单个产品 或运营需求单
    public static final int TYPE_MODULE_ZWORLD = 4;// zworld目的地列表信息流
    public static final int TYPE_MODULE_DEST = 5;// 目的地列表信息流
    public static final int TYPE_MODULE_AD = 6;// 广告模块，banner 多个地方都是同类型
    public static final int TYPE_SEARCH = 7;// 搜索框 的item
    public static final int TYPE_IMAGE_LINK_MINI_PROGRAM = 8; //创作者生图链接，小程序

    public int getItemIType();
}
