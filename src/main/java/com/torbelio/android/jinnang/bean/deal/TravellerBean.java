/*
 * Adds no fields or methods of its own; both constructors go straight to the hotel module's
 * TravellerBean, with isadult and age passed unchanged.
 */
package com.torbelio.android.jinnang.bean.deal;

/**
 * The app's traveller: the same bean as the hotel module's (the deal screens use that one directly).
 */
public class TravellerBean extends com.torbelio.android.hotel.bean.user.TravellerBean {

    public TravellerBean() {
    }

    public TravellerBean(String isadult, String age) {
        super(isadult, age);
    }
}
