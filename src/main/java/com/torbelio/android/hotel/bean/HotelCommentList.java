/*
 * Holds one list of HotelCommentItem, which is null until set and stored as given.
 */
package com.torbelio.android.hotel.bean;

import java.util.List;

/**
 * A page of hotel comments.
 */
public class HotelCommentList {

    private List<HotelCommentItem> list;

    public List<HotelCommentItem> getList() {
        return list;
    }

    public void setList(List<HotelCommentItem> list) {
        this.list = list;
    }

}
