/*
 * Carries a search keyword with its booking link and city id; all three start as empty strings
 * rather than null, though the setters store whatever they are given, null included.
 */
package com.torbelio.android.hotel.bean;

public class HotelInfoByKeyword {
    // 如 Wyndham Grand Regina Sitges - Near Airport 只需要Wyndham Grand Regina Sitges
    private String keyword="";
    private String booking_url="";
    private String city_id ="";

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBooking_url() {
        return booking_url;
    }

    public void setBooking_url(String booking_url) {
        this.booking_url = booking_url;
    }
}
