package com.torbelio.android.jinnang.activity.hotel;

/**
 * The app's name for the hotel module's filtered hotel list screen; its starter and intent
 * helper open that screen.
 */
public class HotelListFilterAcitivity extends com.torbelio.android.hotel.activity.list.HotelListFilterActivity {
}
