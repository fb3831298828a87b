/*
 * Holds the list of HotelSubItem entries for autocomplete; the list stays null until setEntry is
 * called.
 */
package com.torbelio.android.jinnang.activity.hotel.model;

import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;

import java.util.List;

public class HotelAutoCompleteModel {

    private List<HotelSubItem> entry;

    public List<HotelSubItem> getEntry() {
        return entry;
    }

    public void setEntry(List<HotelSubItem> entry) {
        this.entry = entry;
    }

}
