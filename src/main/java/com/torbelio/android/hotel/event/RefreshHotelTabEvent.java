/*
 * Carries an int tab type and a refresh flag, set only by whichever constructor is used. An
 * omitted value keeps its default of 0 or false. No setters exist, although hotelType has package
 * access.
 */
package com.torbelio.android.hotel.event;

/**
 * 刷新国内，ELong，国际 tab
 */

public class RefreshHotelTabEvent {
    int     hotelType   = 0;
    private boolean refreshData = false;

    public RefreshHotelTabEvent() {
    }

    public RefreshHotelTabEvent(int type) {
        this.hotelType = type;
    }

    public RefreshHotelTabEvent(int type, boolean refreshData) {
        this.hotelType = type;
        this.refreshData = refreshData;
    }

    public RefreshHotelTabEvent(boolean refreshData) {
        this.refreshData = refreshData;
    }

    public int getHotelType() {
        return hotelType;
    }

    public boolean isRefreshData() {
        return refreshData;
    }

}
