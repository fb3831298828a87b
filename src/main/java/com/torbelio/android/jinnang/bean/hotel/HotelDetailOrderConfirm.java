/*
 * Carries the confirmation id string returned for a hotel order. It is empty by default.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelDetailOrderConfirm {

    private String confirmid = "";

    public String getConfirmid() {
        return confirmid;
    }

    public void setConfirmid(String confirmid) {
        this.confirmid = confirmid;
    }
}
