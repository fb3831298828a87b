/*
 * Both public methods turn down a null activity or a blank value, trim the value, wrap it in a
 * dial or view intent and pass it to start. start turns a missing handler into false, so callers
 * test the result instead of catching an exception.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a phone number or a web address to the apps of the phone.
 */
public class IntentUtil {

    /**
     * Opens the dialer with the number filled in; false when no app takes it.
     */
    public static boolean toPhoneCall(Activity activity, String phone) {
        if (activity == null || TextUtil.isEmptyTrim(phone)) {
            return false;
        }
        // ACTION_DIAL only fills the number into the dialer; it places no call and needs no call
        // permission.
        return start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /**
     * Opens the url in the phone's browser; false when no app takes it.
     */
    public static boolean toPhoneWebBrowser(Activity activity, String url) {
        if (activity == null || TextUtil.isEmptyTrim(url)) {
            return false;
        }
        return start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
