/*
 * Adds short starters over the hotel module's full startActivity. Each one fills in what it lacks:
 * empty strings for the dates and the source event, and null for the guests choice and the last
 * argument.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;

import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

/**
 * The app's name for the hotel module's hotel detail screen; the starters open that screen.
 */
public class HotelDetailActivity extends com.torbelio.android.hotel.activity.detail.HotelDetailActivity {

    public static void startActivity(Activity activity, String hotelId) {
        startActivity(activity, hotelId, "", "", "", null, null);
    }

    /**
     * Opens with no dates but records fromEvent as the source.
     */
    public static void startActivity(Activity activity, String hotelId, String fromEvent) {
        startActivity(activity, hotelId, "", "", fromEvent, null, null);
    }

    public static void startActivity(Activity activity, String hotelId, String checkIn, String checkOut, String fromEvent) {
        startActivity(activity, hotelId, checkIn, checkOut, fromEvent, null, null);
    }

    /**
     * The same as the five-argument form plus a guests choice; only the last argument stays null.
     */
    public static void startActivity(Activity activity, String hotelId, String checkIn, String checkOut, String fromEvent,
                                     PeopleSelectModel peopleSelect) {
        startActivity(activity, hotelId, checkIn, checkOut, fromEvent, peopleSelect, null);
    }
}
