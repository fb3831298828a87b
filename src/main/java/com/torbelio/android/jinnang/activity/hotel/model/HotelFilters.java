package com.torbelio.android.jinnang.activity.hotel.model;

/**
 * The app's name for the hotel module's hotel list filters (districts, places, star and price
 * levels, sort orders, tags).
 */
public class HotelFilters extends com.torbelio.android.hotel.activity.list.HotelFilters {
}
