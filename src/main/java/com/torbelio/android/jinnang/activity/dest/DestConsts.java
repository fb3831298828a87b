/*
 * Constant strings grouped by use: destination types as the backend names them, and POI category
 * ids, where a combined category joins single ids with commas.
 */
package com.torbelio.android.jinnang.activity.dest;

/**
 * @Description:目的相关的一些常用常量
 */
public interface DestConsts {

    /**
     * 目的地分类 对应于后台接口
     */
    interface DestCategoryConsts {
        String TYPE_CATEGORY_COUNTRY = "country";
        String TYPE_CATEGORY_CITY = "city";
        String TYPE_CATEGORY_POI = "poi";
        String TYPE_CATEGORY_MGUIDE = "mguide";
    }

    /**
     * POI分类
     */
    interface PoiCategoryConsts {
        String TYPE_CATEGORY_FOOD = "78";
        String TYPE_CATEGORY_SHOPPING = "147";
        String TYPE_CATEGORY_SHOPPINGANDFUN = "147,148";// shopping and fun
        String TYPE_CATEGORY_VIEW = "32";
        /**
         * Joins the VIEW, SHOPPING and FUN ids in that order.
         */
        String TYPE_CATEGORY_VIEWSHOPPINGANDFUN = "32,147,148";// view, shopping and fun
        String TYPE_CATEGORY_FUN = "148";

    }
}
