/*
 * One named filter with a key and a flag for whether it is selected. The constructor sets only key
 * and name.
 */
package com.torbelio.android.hotel.bean;

/**
 * One filter of the room plan list (breakfast, free cancel, ...).
 */
public class HotelRoomFilterItem {

    private String key;
    private String name;
    /**
     * Starts false; only setSelelected changes it.
     */
    private boolean selelected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelelected() {
        return selelected;
    }

    public void setSelelected(boolean selelected) {
        this.selelected = selelected;
    }

    public HotelRoomFilterItem(String key, String name) {
        this.key = key;
        this.name = name;
    }
    
}
