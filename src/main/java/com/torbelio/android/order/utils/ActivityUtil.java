/*
 * Adds a dialer starter to the inherited activity helpers.
 */
package com.torbelio.android.order.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Activity starters of the order module: the framework's, plus the phone dialer.
 */
public class ActivityUtil extends com.rentalor.util.ActivityUtil {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static boolean takeCall(Context context, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the dialer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
