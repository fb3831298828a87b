/*
 * Holds a city id and a tag id and decides which of the two the selection belongs to.
 */
package com.torbelio.android.hotel.bean.selection;

/**
 * A hotel selection of the home feed: a city's list or a tag's list.
 */
public class HotelSelection {

    private String city_id;
    private String tag_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    /** A selection with a city is the city's list, else the tag's. */
    public boolean isCityHotelList() {
        // Null, empty and exactly "0" all mean no city, so "42" gives a city list while "0" falls
        // back to the tag.
        return city_id != null && city_id.length() > 0 && !"0".equals(city_id);
    }
    
}
