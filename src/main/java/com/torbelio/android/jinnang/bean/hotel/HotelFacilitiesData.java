/*
 * List item with type tag 12 that wraps a list of HotelSearchFilters.Facilities; the no-argument
 * constructor leaves the list null until setList is called.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;

public class HotelFacilitiesData implements IMainHotelItem{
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
