/*
 * Event carrying a hotel status code, STATUS_OK or STATUS_CANCEL, which isStatusCancel tests
 * against.
 */
package com.torbelio.android.jinnang.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotelStatusEvent {

    public static final int STATUS_OK = 1;
    public static final int STATUS_CANCEL = 2;


    @HotelEventType
    int mHotelStatus;

    /**
     * Leaves mHotelStatus at 0, which matches neither constant, so isStatusCancel returns false.
     */
    public HotelStatusEvent() {
    }

    public HotelStatusEvent(@HotelEventType int hotelStatus) {
        mHotelStatus = hotelStatus;
    }

    public void setHotelStatus(@HotelEventType int hotelStatus) {
        mHotelStatus = hotelStatus;
    }

    public boolean isStatusCancel() {
        return mHotelStatus == STATUS_CANCEL;
    }

    /**
     * Source-only annotation that tags the status parameters. It defines no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HotelEventType {
    }

}
