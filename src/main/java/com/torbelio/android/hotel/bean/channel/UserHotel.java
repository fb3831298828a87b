/*
 * Stores an integer total and turns it into text: 0 gives "", 7 gives "7", 150 gives "99+".
 */
package com.torbelio.android.hotel.bean.channel;

public class UserHotel {

    private int total;

    public String getTotal() {
        return total != 0 ? (total > 99 ? "99+" : "" + total) : "";
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
