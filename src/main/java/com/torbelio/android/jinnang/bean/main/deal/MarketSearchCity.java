/*
 * Adds only a key field to the hotel module's MarketSearchCity; key is null until setKey, and all
 * other fields come from the parent.
 */
package com.torbelio.android.jinnang.bean.main.deal;

/**
 * A city picked in the deal and hotel search: the hotel module's MarketSearchCity with the key
 * under which a flight search sends its id.
 */
public class MarketSearchCity extends com.torbelio.android.hotel.bean.channel.MarketSearchCity {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
