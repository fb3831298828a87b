/*
 * Holds one list of HotelSubItem, which is null until set and stored as given.
 */
package com.torbelio.android.hotel.bean;

import java.util.List;

/**
 * A page of the user's collected hotels.
 */
public class HotelsBean {

    private List<HotelSubItem> list;

    public List<HotelSubItem> getList() {
        return list;
    }

    public void setList(List<HotelSubItem> list) {
        this.list = list;
    }

}
