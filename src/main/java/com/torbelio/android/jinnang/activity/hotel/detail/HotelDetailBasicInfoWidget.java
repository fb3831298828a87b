/*
 * Adds nothing to the hotel module's basic info widget; the constructor only passes the activity
 * up.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;

/**
 * The app's name for the hotel module's basic info part of the hotel detail.
 */
public class HotelDetailBasicInfoWidget extends com.torbelio.android.hotel.activity.detail.widget.HotelDetailBasicInfoWidget {

    public HotelDetailBasicInfoWidget(Activity activity) {
        super(activity);
    }
}
