/*
 * Groups the home page payload: lists of subjects, slides, guides, discounts, trips and discount
 * subjects, plus a search string, a check-in block and a flash-sale block. Getters and setters
 * pass references straight through without copying or defaulting. As a result, every list and
 * nested object is null until set, and only search starts non-null, as an empty string.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据接口bean类
 */
public class HomeInfo implements Serializable {

    /**
     * Fixed at 1; changing it breaks deserialization of previously serialized instances.
     */
    private static final long     serialVersionUID = 1L;
    private List<HomeSubject>     subject;
    private List<HomeSlide>       slide;
    private List<HomeMguide>      mguide;
    private List<HomeDiscount>    discount;
    private List<HomeTrip>        trip;
    private String                search           = "";
    private List<HomeDiscountSubject> discount_subject;
    private Checkin checkin;
    private HomeSecKill           seckilling;

    public List<HomeSubject> getSubject() {
        return subject;
    }

    public void setSubject(List<HomeSubject> subject) {
        this.subject = subject;
    }

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeSlide> slide) {
        this.slide = slide;
    }

    public List<HomeMguide> getMguide() {
        return mguide;
    }

    public void setMguide(List<HomeMguide> mguide) {
        this.mguide = mguide;
    }

    public List<HomeDiscount> getDiscount() {
        return discount;
    }

    public void setDiscount(List<HomeDiscount> discount) {
        this.discount = discount;
    }

    public List<HomeTrip> getTrip() {
        return trip;
    }

    public void setTrip(List<HomeTrip> trip) {
        this.trip = trip;
    }

    public String getSearch() {
        // No null filtering here, so a null passed to setSearch replaces the empty-string default.
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<HomeDiscountSubject> getDiscount_subject() {
        return discount_subject;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getDiscount_subject.
     */
    public void setDiscount_subject(List<HomeDiscountSubject> discount_sub) {
        this.discount_subject = discount_sub;
    }

    public Checkin getCheckin() {
        return checkin;
    }

    public void setCheckin(Checkin checkin) {
        this.checkin = checkin;
    }

    public HomeSecKill getSeckilling() {
        return seckilling;
    }

    public void setSeckilling(HomeSecKill seckilling) {
        this.seckilling = seckilling;
    }

}
