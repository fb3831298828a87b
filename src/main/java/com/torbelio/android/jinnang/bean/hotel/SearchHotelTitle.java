/*
 * Only adds a constructor that passes title, tip and type unchanged to the superclass, so all
 * behaviour is inherited.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * The app's name for the hotel module's title row of the hotel search history.
 */
public class SearchHotelTitle extends com.torbelio.android.hotel.bean.search.SearchHotelTitle {

    public SearchHotelTitle(String title, String tip, int type) {
        super(title, tip, type);
    }
}
