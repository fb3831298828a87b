/*
 * Holds a popular city entry with ids, names and photo, accepting alternate JSON key names through
 * fastjson. Every string field starts empty, and separate hotel_country_id and hotel_city_id
 * fields sit beside the general ids.
 */
package com.torbelio.android.hotel.bean.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class HotCity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id = "";
    private String country_id = "";
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    private String hotel_country_id = "";
    private String hotel_city_id = "";

    /**
     * A "city_id" key in parsed JSON also fills id.
     */
    @JSONField(alternateNames = "city_id", name = "id")
    public String getId() {
        return id;
    }

    @JSONField(alternateNames = "city_id", name = "id")
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns enname when cnname is empty, so output written under "cnname" may carry the English
     * name; a "name" key also fills cnname when parsing.
     */
    @JSONField(alternateNames = "name", name = "cnname")
    public String getCnname() {
        return TextUtil.isEmpty(cnname) ? enname : cnname;
    }

    @JSONField(alternateNames = "name", name = "cnname")
    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getEnname() {
        return enname;
    }

    /**
     * The name and photo setters pass values through TextUtil.filterNull, while the id setters
     * store values as given.
     */
    public void setEnname(String enname) {
        this.enname = TextUtil.filterNull(enname);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getHotel_country_id() {
        return hotel_country_id;
    }

    public void setHotel_country_id(String hotel_country_id) {
        this.hotel_country_id = hotel_country_id;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }
}
