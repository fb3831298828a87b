/*
 * Defines three hotel tag row kinds and a getter reporting which one an item is.
 */
package com.torbelio.android.hotel.adapter.list;

public interface IHotelTag {
    /**
     * 含标签的信息
     */
    int TYPE_MAIN_TITLE = 0;

    /**
     * 普通文字
     */
    int TYPE_SECOND_TITLE = 1;

    /**
     * 标签
     */
    int TYPE_TAG = 2;

    int getItemIType();
}
