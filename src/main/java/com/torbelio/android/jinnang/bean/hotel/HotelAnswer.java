/*
 * Groups the data of one hotel question's answer page: the hotel's details, the question itself, a
 * qualification object and the answer list. It only holds references supplied from outside, and
 * each getter returns null until its setter has run.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelAnswer {
    private HotelDetailInfor hotelDetail;
    private HotelQuestionDetail detail;
    private HotelQualification qualification;
    private HotelAnswerInfo answerList;


    public void setHotelDetail(HotelDetailInfor hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    public HotelDetailInfor getHotelDetail() {
        return hotelDetail;
    }

    public void setDetail(HotelQuestionDetail detail) {
        this.detail = detail;
    }

    public HotelQuestionDetail getDetail() {
        return detail;
    }

    public void setQualification(HotelQualification qualification) {
        this.qualification = qualification;
    }

    public HotelQualification getQualification() {
        return qualification;
    }

    public HotelAnswerInfo getAnswerList() {
        return answerList;
    }

    public void setAnswerList(HotelAnswerInfo answerList) {
        this.answerList = answerList;
    }
}
