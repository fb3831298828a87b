/*
 * Three origins a row can come from: hotel list, search, detail.
 */
package com.torbelio.android.hotel.adapter.provider;

public enum FROM_TYPE {
    HOTEL_LIST,
    HOTEL_SEARCH, HOTEL_DETAIL
}
