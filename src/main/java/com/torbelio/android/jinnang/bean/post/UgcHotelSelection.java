package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.hotel.bean.selection.HotelSelection;

/**
 * Hotel selection with the extra city English name and title, both defaulting to an empty string.
 */
public class UgcHotelSelection extends HotelSelection {
    private String city_enname = "";
    private String title = "";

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
}
