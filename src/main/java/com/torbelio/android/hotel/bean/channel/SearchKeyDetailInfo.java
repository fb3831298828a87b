/*
 * Holds one keyword's resolved place as strings: its own id, name and place_type, plus two pairs
 * of city and country ids, one plain and one prefixed with hotel_. There is no logic; every value
 * is stored and returned as set, and is null by default.
 */
package com.torbelio.android.hotel.bean.channel;

/**
 * The place a search keyword stands for.
 */
public class SearchKeyDetailInfo {

    private String id;
    private String cn_name;
    /**
     * Kept as a raw string; no values are checked or mapped here.
     */
    private String place_type;
    private String city_id;
    private String country_id;
    /**
     * Separate from city_id and country_id; the two pairs are stored independently and nothing
     * keeps them in step.
     */
    private String hotel_city_id;
    private String hotel_country_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getPlace_type() {
        return place_type;
    }

    public void setPlace_type(String place_type) {
        this.place_type = place_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public String getHotel_country_id() {
        return hotel_country_id;
    }

    public void setHotel_country_id(String hotel_country_id) {
        this.hotel_country_id = hotel_country_id;
    }

}
