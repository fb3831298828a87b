/*
 * Holds the favourite destination's city id, name, country id and a separate hotel_city_id, all as
 * strings stored and returned unchanged.
 */
package com.torbelio.android.hotel.bean.channel;

/**
 * The user's favourite destination, used to preset the hotel search city.
 */
public class UserFavDest {

    private String city_id;
    private String city_name;
    private String city_countryid;
    /**
     * Kept apart from city_id; nothing here derives one from the other, so each must be set on its
     * own.
     */
    private String hotel_city_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_countryid() {
        return city_countryid;
    }

    public void setCity_countryid(String city_countryid) {
        this.city_countryid = city_countryid;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

}
