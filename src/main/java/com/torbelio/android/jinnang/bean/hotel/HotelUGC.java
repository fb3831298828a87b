/*
 * Carries one page of user-recommended hotels as a serializable bean. total is a stored count
 * apart from list, and list starts null.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A page of a city's hotels that users recommend.
 */
public class HotelUGC implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private List<HotelSubItem> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HotelSubItem> getList() {
        return list;
    }

    public void setList(List<HotelSubItem> list) {
        this.list = list;
    }
}
