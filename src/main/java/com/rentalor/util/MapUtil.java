/*
 * Builds view intents that hand a place to other apps: a labelled geo: uri for a map app, a Google
 * Maps search url for the browser, and a google.navigation route taken from a geo: result.
 * startMapApp lets ActivityNotFoundException escape, while the other two go through start and
 * report a missing app as false or ignore it. Any Context works; one that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside one.
 */
package com.rentalor.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Hands a place to the map apps of the phone.
 */
public class MapUtil {

    /**
     * Whether the app may read the location (fine or coarse).
     */
    public static boolean checkPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the place in an installed map app.
     *
     * @throws android.content.ActivityNotFoundException when no map app is installed
     */
    public static void startMapApp(Context context, double lat, double lng, String name) {
        // Encoding keeps spaces and non-ASCII characters of the name from breaking the uri; a null
        // name gives an empty label.
        String label = Uri.encode(TextUtil.filterNull(name));
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + label + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Searches the place by name on the Google Maps web site, in the browser.
     */
    public static void startGoogleMapWeb(Context context, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?q=" + Uri.encode(TextUtil.filterNull(name))));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * Turns the place chosen in a map picker (a geo: uri in the result) into a route to it in a
     * navigation app.
     *
     * @return false when the result holds no place or no app can route to it
     */
    public static boolean sartRouteMap(Activity activity, Intent data) {
        if (activity == null || data == null || data.getData() == null || !"geo".equals(data.getData().getScheme())) {
            return false;
        }
        String ssp = data.getData().getSchemeSpecificPart();
        // Only the part before any query is the position, so "22.5,114.1?z=15" gives "22.5,114.1".
        String latLng = ssp.indexOf('?') >= 0 ? ssp.substring(0, ssp.indexOf('?')) : ssp;
        // A picker may send 0,0 as the position and put the real one in q=; then the text after
        // "q=" is used, so "0,0?q=22.5,114.1(Home)" gives "22.5,114.1(Home)", label included.
        if (latLng.startsWith("0,0") && ssp.contains("q=")) {
            latLng = ssp.substring(ssp.indexOf("q=") + 2);
        }
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng));
        // Checking for a handler first gives false without raising an exception when no navigation
        // app is installed.
        if (route.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        return start(activity, route);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
