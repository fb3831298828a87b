/*
 * Wraps one HotelQuestion as info, which stays null until setInfo stores one.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelQuestionDetail {

    private HotelQuestion info;

    public void setInfo(HotelQuestion info) {
        this.info = info;
    }

    public HotelQuestion getInfo() {
        return info;
    }
}
