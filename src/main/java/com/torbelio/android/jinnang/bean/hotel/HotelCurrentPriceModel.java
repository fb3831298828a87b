/*
 * Holds the current room prices of a hotel. The list is read with getHotelList and written with
 * setHotel.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;

/**
 * @Description:可定房型
 */
public class HotelCurrentPriceModel {
    private List<ProductCurrentPrice> hotel;

    public List<ProductCurrentPrice> getHotelList() {
        return hotel;
    }

    public void setHotel(List<ProductCurrentPrice> hotel) {
        this.hotel = hotel;
    }
}
