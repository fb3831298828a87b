/*
 * Pairs a hotel's question list with the hotel's details; both stay null until set.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelAskQuestion {
    private HotelQuestionList list;
    private HotelDetailInfor detail;

    public HotelQuestionList getList() {
        return list;
    }

    public void setList(HotelQuestionList list) {
        this.list = list;
    }

    public HotelDetailInfor getDetail() {
        return detail;
    }

    public void setDetail(HotelDetailInfor detail) {
        this.detail = detail;
    }
}
