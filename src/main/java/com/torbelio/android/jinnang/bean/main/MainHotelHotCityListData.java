/*
 * Subclasses the hotel module's class of the same simple name and passes the search condition
 * straight to its constructor, so the parent has to be named in full.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;

/**
 * The hot cities row of the hotel list: the hotel module's MainHotelHotCityListData.
 */
public class MainHotelHotCityListData extends com.torbelio.android.hotel.bean.channel.MainHotelHotCityListData {

    public MainHotelHotCityListData(HotelSearchCondition hotelCondition) {
        super(hotelCondition);
    }
}
