/*
 * Adds a stored total to the inherited comment page. total defaults to 0 and is not computed from
 * the page.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * The hotel module's page of a hotel's comments, with the total count of comments.
 */
public class HotelCommentList extends com.torbelio.android.hotel.bean.HotelCommentList {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
