package com.torbelio.android.jinnang.bean.hotel;

/**
 * The app's name for the hotel module's HotelSearchCity.
 */
public class HotelSearchCity extends com.torbelio.android.hotel.bean.search.HotelSearchCity {
}
