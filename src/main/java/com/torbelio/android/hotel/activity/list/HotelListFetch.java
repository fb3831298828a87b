/*
 * Plain holder pairing the current hotel filter set with the chosen destination city; it only
 * stores and returns the two references, with no checks.
 */
package com.torbelio.android.hotel.activity.list;

public class HotelListFetch {
    private HotelFilters filters;
    //当前的目的地
    private CityModel checkCity;

    public HotelFilters getFilters() {
        return filters;
    }

    public void setFilters(HotelFilters filters) {
        this.filters = filters;
    }

    public CityModel getCity() {
        return checkCity;
    }

    public void setCheckCity(CityModel checkCity) {
        this.checkCity = checkCity;
    }
}
