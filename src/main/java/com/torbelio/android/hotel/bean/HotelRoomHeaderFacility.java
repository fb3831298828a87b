/*
 * Reuses the search filter's facility data as a detail-list row of type ITEM_TYPE_FACILITIES.
 */
package com.torbelio.android.hotel.bean;

/**
 * @des 有分类的酒店设施项
 */

public class HotelRoomHeaderFacility extends HotelSearchFilters.Facilities implements IMainHotelItem {

    @Override
    public int getItemIType() {
        return ITEM_TYPE_FACILITIES;
    }
}
