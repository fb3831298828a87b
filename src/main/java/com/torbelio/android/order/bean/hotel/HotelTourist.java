/*
 * Holds one guest name as a serializable bean; the name starts as an empty string.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

/**
 * A guest of a hotel room.
 */
public class HotelTourist implements Serializable {

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
