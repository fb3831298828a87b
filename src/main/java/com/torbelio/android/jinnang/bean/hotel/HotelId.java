/*
 * Wraps a single string id as a serializable bean. The id starts empty rather than null.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * The hotel id that a booking link stands for.
 */
public class HotelId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
