package com.torbelio.android.jinnang.activity.dest;

/**
 *
 * Poi 分类常量
 *
 */
public interface PoiCategoryConsts {

    /** 景点&购物&娱乐 */
    String TYPE_CATEGORY_VIEWSHOPPINGANDFUN = "32,147,148";
    /** 景点 */
    String TYPE_CATEGORY_VIEW = "32";
    /** 购物 */
    String TYPE_CATEGORY_SHOPPING = "147";
    /** 娱乐 */
    String TYPE_CATEGORY_FUN = "148";
    /** 美食 */
    String TYPE_CATEGORY_FOOD = "78";
    /** 购物+娱乐 */
    String TYPE_CATEGORY_SHOPPINGANDFUN = "147,148";
}
