/*
 * Adds nothing to the hotel module's child age dialog; the constructor only passes the activity
 * through.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;

/**
 * The app's name for the hotel module's child age choice.
 */
public class AgeSelectBottomSheetDialog extends com.torbelio.android.hotel.window.dialog.AgeSelectBottomSheetDialog {

    public AgeSelectBottomSheetDialog(Activity activity) {
        super(activity);
    }
}
