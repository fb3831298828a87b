package com.torbelio.android.jinnang.activity.hotel;

/**
 * The app's name for the hotel module's recommend filter list adapter.
 */
public class HotelRecommendFilterAdapter extends com.torbelio.android.hotel.adapter.list.HotelRecommendFilterAdapter {
}
