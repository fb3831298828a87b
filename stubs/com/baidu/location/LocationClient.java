// Stand-in for the Baidu location SDK's LocationClient (the Baidu location SDK is not served here).
// A location device with no radio: on start() it reports, on the main looper, the location given
// by the Java system property "stub.location" ("lat,lng") as a GPS fix, or, when that is unset or
// unreadable, a result of type TypeNetWorkException (no location). A repeating request (not
// one-shot, scan span of 1000 ms or more) reports again every span until stop(); any other
// request stops after its one report.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastLocation;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                lastLocation = location;
            }
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (!started) {
                return;
            }
            if (!option.isOnceLocation() && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            } else {
                // A one-shot request ends with its report, so the next start() asks again.
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkException);
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    location.setLatitude(Double.parseDouble(parts[0].trim()));
                    location.setLongitude(Double.parseDouble(parts[1].trim()));
                    location.setLocType(BDLocation.TypeGpsLocation);
                } catch (NumberFormatException e) {
                    location.setLocType(BDLocation.TypeNetWorkException);
                }
            }
        }
        return location;
    }
}
