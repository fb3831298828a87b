/*
 * Holds one hotel's detail as a serializable bean. Most values, including star, grade and price,
 * are strings that start empty and are shown as stored. The coordinates alone are doubles,
 * defaulting to 0.0. city_id links the hotel back to its city as a string, unlike the int ids of
 * HotelInfo.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * A hotel's detail: names, photo, place, star, grade, price and booking link.
 */
public class HotelDetailInfor implements Serializable {

    /**
     * The fixed id keeps serialized details readable after recompiling, while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    /**
     * Both coordinates default to 0.0, so an unset position is indistinguishable from a real point
     * at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * Kept as strings, so any numeric comparison needs parsing. The empty default would fail
     * parsing.
     */
    private String star = "";
    private String grade = "";
    private String grade_text = "";
    private String price = "";
    /**
     * Stored as given. The bean performs no check on the link.
     */
    private String booking_url = "";
    private String city_id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_text() {
        return grade_text;
    }

    public void setGrade_text(String grade_text) {
        this.grade_text = grade_text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBooking_url() {
        return booking_url;
    }

    public void setBooking_url(String booking_url) {
        this.booking_url = booking_url;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
