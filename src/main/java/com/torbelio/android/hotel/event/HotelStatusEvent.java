/*
 * Carries one int status that is compared with STATUS_OK (1) and STATUS_CANCEL (2). The
 * no-argument constructor leaves it at 0, so isStatusOK and isStatusCancel both return false until
 * setHotelStatus stores 1 or 2.
 */
package com.torbelio.android.hotel.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotelStatusEvent {

    public static final int STATUS_OK = 1;
    public static final int STATUS_CANCEL = 2;

    /**
     * This annotation is kept only at source level. The constructor and setter parameters are not
     * marked with it, so they accept any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_OK, STATUS_CANCEL})
    public @interface HotelEventType {
    }

    int mHotelStatus;

    public HotelStatusEvent() {
    }

    public HotelStatusEvent(int hotelStatus) {
        this.mHotelStatus = hotelStatus;
    }

    public void setHotelStatus(int hotelStatus) {
        mHotelStatus = hotelStatus;
    }

    public boolean isStatusCancel() {
        return mHotelStatus == STATUS_CANCEL;
    }

    public boolean isStatusOK() {
        return mHotelStatus == STATUS_OK;
    }

}
