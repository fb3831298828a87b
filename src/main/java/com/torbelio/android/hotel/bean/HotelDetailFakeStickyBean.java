/*
 * Marker item with no data; its only content is the list item code 18.
 */
package com.torbelio.android.hotel.bean;

public class HotelDetailFakeStickyBean implements IMainHotelItem {

    @Override
    public int getItemIType() {
        return 18;
    }
}
