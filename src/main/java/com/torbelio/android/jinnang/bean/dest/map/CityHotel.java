/*
 * Holds a city's hotel map data: a total, the city name and photo, a booking link, three lists of
 * map entries, an area and a has_area value. Everything is filled and read through setters and
 * getters, and no field is derived from another.
 */
package com.torbelio.android.jinnang.bean.dest.map;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.hotel.HotelArea;
import com.torbelio.android.jinnang.bean.map.MapDetail;

import java.util.List;

public class CityHotel {

    private int total = 0;
    /**
     * The three strings start non-null. setCity_photo and setCity_booking_url pass their input
     * through TextUtil.filterNull, while setCity_name stores its input as given.
     */
    private String city_photo = "";
    private String city_name = "";
    /**
     * 城市的预订链接
     */
    private String city_booking_url = "";

    /**
     * The three MapDetail lists start null and are never created here, so callers must check for
     * null before using them.
     */
    private List<MapDetail> list;
    private List<MapDetail> entry;
    private List<MapDetail> hotel;

    private HotelArea area;

    /**
     * has_area is an int whose meaning is not fixed here. It starts at 0 and is only stored and
     * returned.
     */
    private int has_area;

    public void setList(List<MapDetail> list) {
        this.list = list;
    }

    public List<MapDetail> getList() {
        return list;
    }

    public List<MapDetail> getEntry() {
        return entry;
    }

    public void setEntry(List<MapDetail> entry) {
        this.entry = entry;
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
        this.city_photo = TextUtil.filterNull(city_photo);
    }

    public String getCity_booking_url() {
        return city_booking_url;
    }

    public void setCity_booking_url(String city_booking_url) {
        this.city_booking_url = TextUtil.filterNull(city_booking_url);
    }

    public HotelArea getArea() {
        return area;
    }

    public void setArea(HotelArea area) {
        this.area = area;
    }

    public List<MapDetail> getHotel() {
        return hotel;
    }

    public void setHotel(List<MapDetail> hotel) {
        this.hotel = hotel;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHas_area() {
        return has_area;
    }

    public void setHas_area(int has_area) {
        this.has_area = has_area;
    }
}
