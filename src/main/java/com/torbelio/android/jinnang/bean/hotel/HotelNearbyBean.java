/*
 * Holds a list of nearby-hotel items; each HotelNearbyData reuses HotelSubItem and reports item
 * type 10.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;

public class HotelNearbyBean {
    private List<HotelNearbyData> list;

    public List<HotelNearbyData> getList() {
        return list;
    }

    public void setList(List<HotelNearbyData> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing HotelNearbyBean.
     */
    public class HotelNearbyData extends HotelSubItem implements IMainHotelItem {

        @Override
        public int getItemIType() {
            return 10;
        }
    }
}
