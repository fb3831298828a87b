package com.torbelio.android.jinnang.bean.hotel;

/**
 * The app's name for the hotel module's HotelSearch.
 */
public class HotelSearch extends com.torbelio.android.hotel.bean.search.HotelSearch {
}
