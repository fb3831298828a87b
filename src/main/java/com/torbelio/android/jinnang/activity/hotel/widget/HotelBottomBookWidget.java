/*
 * Adds nothing to the hotel module's bottom booking bar; the constructor only passes the activity
 * up.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;

/**
 * The app's name for the hotel module's bottom booking bar.
 */
public class HotelBottomBookWidget extends com.torbelio.android.hotel.widget.HotelBottomBookWidget {

    public HotelBottomBookWidget(Activity activity) {
        super(activity);
    }
}
