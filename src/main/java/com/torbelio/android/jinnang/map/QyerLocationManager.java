/*
 * Keeps the latest GPS and network fixes from the Android LocationManager and pushes one combined
 * location to registered listeners. A lazily created singleton reads both last-known fixes at
 * construction, then subscribes one LocationListener per provider. Each provider callback updates
 * its own cached field and calls callbackQyerLocationChanged, which hands every registered
 * listener the GPS fix when present and the network fix otherwise. releaseInstance removes both
 * subscriptions, drops the listeners and clears the singleton, so the next getInstance builds a
 * fresh instance.
 */
package com.torbelio.android.jinnang.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;

public class QyerLocationManager {
    /**
     * Shared instance that only getInstance sets and only releaseInstance clears; neither method
     * is synchronized.
     */
    private static QyerLocationManager mQyerLocationManager = null;
    private LocationListener mNetWorkLocationLisn;
    private LocationListener mGpsLocationLisn;
    private Location mNetWorkLocation;
    private Location mGpsLocation;
    private LocationManager mLocationManager;
    /**
     * Listeners in registration order; add does not check for an existing entry, so a listener
     * added twice is notified twice.
     */
    private LinkedList<QyerLocationListener> mListerers = new LinkedList<QyerLocationListener>();

    private QyerLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Seeding from the last known fixes lets getCurrentLocation return something before any
        // provider callback arrives; either value may be null.
        mGpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        mNetWorkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        registerGpsLocationLisn();
        registerNetWorkLocationLisn();
    }

    private void registerGpsLocationLisn() {
        mGpsLocationLisn = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                // Re-enabling a provider reloads its cached fix at once instead of waiting for a
                // new one, so listeners are told immediately.
                mGpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                callbackQyerLocationChanged(true);
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Clearing the GPS fix on disable makes getCurrentLocation fall back to the
                // network fix.
                mGpsLocation = null;
                callbackQyerLocationChanged(true);
            }

            @Override
            public void onLocationChanged(Location location) {
                mGpsLocation = location;
                callbackQyerLocationChanged(true);
            }
        };

        try {
            // Zero time and zero distance ask for every GPS fix; any exception from the request is
            // caught and ignored, leaving only the seeded fix.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0L, 0.0F,
                    mGpsLocationLisn);
        } catch (Exception e) {
        }
    }

    private void registerNetWorkLocationLisn() {
        mNetWorkLocationLisn = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                mNetWorkLocation = mLocationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                callbackQyerLocationChanged(false);
            }

            @Override
            public void onProviderDisabled(String provider) {
                mNetWorkLocation = null;
                callbackQyerLocationChanged(false);
            }

            @Override
            public void onLocationChanged(Location location) {
                mNetWorkLocation = location;
                callbackQyerLocationChanged(false);
            }
        };

        try {
            // Network updates are requested at least 30000 ms and 30 metres apart.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    30000L, 30.0F,
                    mNetWorkLocationLisn);
        } catch (Exception e) {
        }
    }

    /**
     * isGps names the provider that triggered the call, not the source of the location passed:
     * when a network update arrives while a GPS fix is cached, listeners get the GPS fix with
     * isGps false.
     */
    private void callbackQyerLocationChanged(boolean isGps) {
        if (mListerers != null) {
            // Listeners must not register or unregister from inside onLocationChanged, because
            // this live LinkedList iterator would then fail on its next step.
            Iterator<QyerLocationListener> it = mListerers.iterator();
            while (it.hasNext()) {
                it.next().onLocationChanged(getCurrentLocation(), isGps);
            }
        }
    }

    public interface QyerLocationListener {
        public void onLocationChanged(Location location, boolean isGps);
    }

    public static QyerLocationManager getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing instance
        // whatever context they pass.
        if (mQyerLocationManager == null) {
            mQyerLocationManager = new QyerLocationManager(context);
        }
        return mQyerLocationManager;
    }

    public boolean registerListener(QyerLocationListener listener) {
        // Null is rejected so the notification loop never calls a null listener.
        if (listener == null) return false;
        return mListerers.add(listener);
    }

    public boolean unRegisterListener(QyerLocationListener listener) {
        if (mListerers == null) return false;
        return mListerers.remove(listener);
    }

    /**
     * After release, existing references to this object keep their cached fixes but receive no
     * further provider updates.
     */
    public void releaseInstance() {
        try {
            if (mGpsLocationLisn != null) {
                mLocationManager.removeUpdates(mGpsLocationLisn);
            }

            if (mNetWorkLocationLisn != null) {
                mLocationManager.removeUpdates(mNetWorkLocationLisn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mListerers != null) {
            mListerers.clear();
        }
        mQyerLocationManager = null;
    }

    public Location getCurrentLocation() {
        // GPS wins whenever it is non-null; the network fix is used only when no GPS fix is
        // cached, and the result is null when both are null.
        return mGpsLocation != null ? mGpsLocation : mNetWorkLocation;
    }

    public boolean currentLocationIsNull() {
        return (mGpsLocation == null && mNetWorkLocation == null);
    }

    public Location getNetWorkLocation() {
        return mNetWorkLocation;
    }

    public Location getGpsLocation() {
        return mGpsLocation;
    }

    /**
     * Queries the system on each call rather than using any cached state.
     */
    public boolean GPSEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean netWorkEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
