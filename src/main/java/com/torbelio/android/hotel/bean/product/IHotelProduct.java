/*
 * Row types inside a product list, as returned by getItemIType.
 */
package com.torbelio.android.hotel.bean.product;

public interface IHotelProduct {

    int ITEM_TYPE_HOTEL_COMBO    = 0;
    int ITEM_TYPE_MORE_FOOTER    = 1;

    public int getItemIType();
}
