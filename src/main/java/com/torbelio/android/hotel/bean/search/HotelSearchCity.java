/*
 * Holds one hot city's ids, name and description as strings, and reports TYPE_HOT_DESTINATION as
 * its item type through ISearchHotelItem.
 */
package com.torbelio.android.hotel.bean.search;

import com.torbelio.android.hotel.bean.ISearchHotelItem;

/**
 * A hot destination city of the hotel search page.
 */
public class HotelSearchCity implements ISearchHotelItem {

    private String city_id;
    private String name;
    /**
     * Kept separate from city_id; nothing here derives one from the other, so either may be null
     * while the other is set.
     */
    private String hotelCityId;
    private String country_id;
    /**
     * Free text stored and returned as set, null when absent.
     */
    private String desc;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHotelCityId() {
        return hotelCityId;
    }

    public void setHotelCityId(String hotelCityId) {
        this.hotelCityId = hotelCityId;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getItemIType() {
        return TYPE_HOT_DESTINATION;
    }
    
}
