// Stand-in for the AMap location SDK 2.x's LocationManagerProxy (AMap location 2.x is not served
// here). A location device with no radio: a request reports, on the main looper, the location
// given by the Java system property "stub.location" ("lat,lng") as a result with code 0, and
// again every interval for a repeating request (interval > 0) until its listener is removed. When
// the property is unset or unreadable it reports nothing (no location).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    public static final String LOCATION_PROPERTY = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * The flag is ignored in this stub; the SDK's call turns GPS positioning on or off.
     */
    public void setGpsEnable(boolean enable) {
    }

    /**
     * minDistance is ignored in this stub, unlike the SDK, which uses it as the least movement
     * between reports.
     */
    public void requestLocationData(final String provider, final long intervalMillis, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                AMapLocation location = readLocation(provider);
                if (location == null) {
                    requests.remove(listener);
                    return;
                }
                if (intervalMillis > 0) {
                    handler.postDelayed(this, intervalMillis);
                } else {
                    requests.remove(listener);
                }
                listener.onLocationChanged(location);
            }
        };
        requests.put(listener, report);
        handler.post(report);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable report = requests.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    public void destroy() {
        for (Runnable report : requests.values()) {
            handler.removeCallbacks(report);
        }
        requests.clear();
    }

    private static AMapLocation readLocation(String provider) {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            AMapLocation location = new AMapLocation(provider);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            location.setAMapException(new AMapException(0, "success"));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
