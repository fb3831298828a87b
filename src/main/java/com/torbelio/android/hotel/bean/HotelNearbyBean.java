/*
 * Wraps a list of nearby hotels, each shown in the hotel detail list as a row of type
 * ITEM_TYPE_NEARBY_HOTEL.
 */
package com.torbelio.android.hotel.bean;

import java.util.List;

public class HotelNearbyBean{

    private List<HotelNearbyData> list;


    public List<HotelNearbyData> getList() {
        return list;
    }

    public void setList(List<HotelNearbyData> list) {
        this.list = list;
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing HotelNearbyBean.
     */
    public class HotelNearbyData extends HotelSubItem implements IMainHotelItem{

        @Override
        public int getItemIType() {
            //周边的酒店
            return ITEM_TYPE_NEARBY_HOTEL;
        }
    }
}
