/*
 * Holds a rate plan id and a confirmation id for the order confirmation page. Both start as empty
 * strings, and the setters store whatever they receive, null included.
 */
package com.torbelio.android.hotel.bean.hotel;

/**
 * Description：订单确认页
 */
public class HotelDetailOrderConfirm {

    private String rateplanid;
    private String confirmid;

    public HotelDetailOrderConfirm() {
        rateplanid = "";
        confirmid = "";
    }

    public String getRateplanid() {
        return rateplanid;
    }

    public void setRateplanid(String rateplanid) {
        this.rateplanid = rateplanid;
    }

    public String getConfirmid() {
        return confirmid;
    }

    public void setConfirmid(String confirmid) {
        this.confirmid = confirmid;
    }

}
