/*
 * Wraps a facility list as a list item with code 12. The list is stored as given and stays null
 * when the no-argument constructor is used.
 */
package com.torbelio.android.hotel.bean;

import java.util.List;

public class HotelFacilitiesData implements IMainHotelItem {

    private List<HotelSearchFilters.Facilities> list;

    public HotelFacilitiesData(List<HotelSearchFilters.Facilities> list) {
        this.list = list;
    }

    public HotelFacilitiesData() {
    }

    public List<HotelSearchFilters.Facilities> getList() {
        return list;
    }

    public void setList(List<HotelSearchFilters.Facilities> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 12;
    }

}
