/*
 * Extends HotelSelection with city, title, cover, count and tag strings and a list of HotelListDes
 * entries. Every field starts non-null, the strings as empty and the list as an empty ArrayList,
 * so getters return non-null values unless a setter is given null. Both counts are kept as
 * strings, and each can be read through two getters that return the same field.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.hotel.bean.selection.HotelSelection;

import java.util.ArrayList;
import java.util.List;

public class UgcHotelSelection extends HotelSelection {
    private String city_enname = "";
    private String title = "";
    private String city_name = "";
    private String cover = "";
    private String city_hotel_count = "";
    private String hotel_count = "";
    private String tag_name = "";
    private List<HotelListDes> list = new ArrayList<>();

    public String getCity_enname() {
        return city_enname;
    }

    public void setCity_enname(String city_enname) {
        this.city_enname = city_enname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the same field as getCity_hotel_count; both names read one value.
     */
    public String getCityHotelCount() {
        return city_hotel_count;
    }

    public String getCity_hotel_count() {
        return city_hotel_count;
    }

    public void setCity_hotel_count(String city_hotel_count) {
        this.city_hotel_count = city_hotel_count;
    }

    public List<HotelListDes> getList() {
        return list;
    }

    public void setList(List<HotelListDes> list) {
        // Stores the reference as given; passing null replaces the empty default.
        this.list = list;
    }

    /**
     * Returns the same field as getHotel_count.
     */
    public String getHotelCount() {
        return hotel_count;
    }

    public String getHotel_count() {
        return hotel_count;
    }

    public void setHotel_count(String hotel_count) {
        this.hotel_count = hotel_count;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
