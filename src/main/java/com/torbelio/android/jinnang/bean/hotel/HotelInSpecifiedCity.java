/*
 * Carries one page of a city's hotel list as a serializable bean. total is a stored count that can
 * exceed the size of the hotel list. has_area is an int flag, not a boolean, and defaults to 0.
 * area and the hotel list have no defaults and stay null until set. The city fields are strings
 * that start empty.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A page of a city's hotel list, with the city and, where it has one, the chosen area.
 */
public class HotelInSpecifiedCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private String city_id = "";
    private String city_name = "";
    private String city_photo = "";
    private String city_booking_url = "";
    /**
     * An int rather than a boolean. Callers compare the number, and the bean keeps no link between
     * this flag and whether area is null.
     */
    private int has_area;
    private HotelArea area;
    /**
     * Null until set, so an unfilled page must be guarded before iterating.
     */
    private List<HotelInfo> hotel;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public String getCity_photo() {
        return city_photo;
    }

    public void setCity_photo(String city_photo) {
        this.city_photo = city_photo;
    }

    public String getCity_booking_url() {
        return city_booking_url;
    }

    public void setCity_booking_url(String city_booking_url) {
        this.city_booking_url = city_booking_url;
    }

    public int getHas_area() {
        return has_area;
    }

    public void setHas_area(int has_area) {
        this.has_area = has_area;
    }

    public HotelArea getArea() {
        return area;
    }

    public void setArea(HotelArea area) {
        this.area = area;
    }

    public List<HotelInfo> getHotel() {
        return hotel;
    }

    public void setHotel(List<HotelInfo> hotel) {
        this.hotel = hotel;
    }
}
