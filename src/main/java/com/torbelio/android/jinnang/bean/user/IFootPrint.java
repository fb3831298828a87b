/*
 * Item-type contract for footprint lists: country 1, city 2, load-more 3.
 */
package com.torbelio.android.jinnang.bean.user;

public interface IFootPrint {
    int ITEM_VIEW_COUNTRY = 1;
    int ITEM_VIEW_CITY = 2;
    int ITEM_VIEW_LOADMORE = 3;

    int getItemIType();
}
