/*
 * Reuses the plugin's SoftInputHandler unchanged under this package, passing the activity straight
 * to it.
 */
package com.torbelio.android.order.utils;

import android.app.Activity;

/**
 * Shows and hides the soft keyboard for an activity (the framework's handler under this module's name).
 */
public class SoftInputHandler extends com.rentalor.plugin.SoftInputHandler {

    public SoftInputHandler(Activity activity) {
        super(activity);
    }
}
