/*
 * A serializable bean for the hotel's id, names, address, district, phone, coordinates and
 * picture, all held as strings with plain accessors. Nothing here chooses between name, cn_name
 * and en_name, or validates the phone or coordinates; callers read the field they need.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

/**
 * The hotel of a hotel order.
 */
public class HotelInfo implements Serializable {

    /**
     * All ten fields default to empty strings, so an unset field reads as empty, never null,
     * unless a setter was passed null.
     */
    private String hotel_id = "";
    private String name = "";
    private String cn_name = "";
    private String en_name = "";
    private String address = "";
    private String business_district_name = "";
    private String phone = "";
    /**
     * lat and lon are kept as text, so a caller that needs numbers must parse them and handle
     * empty or malformed values itself.
     */
    private String lat = "";
    private String lon = "";
    private String pic = "";

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_district_name() {
        return business_district_name;
    }

    public void setBusiness_district_name(String business_district_name) {
        this.business_district_name = business_district_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
