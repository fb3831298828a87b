/*
 * Carries one map point's latitude and longitude as doubles, both 0.0 until set. The fixed
 * serialVersionUID keeps saved instances readable while the fields stay compatible.
 */
package com.torbelio.android.jinnang.bean.map;

import java.io.Serializable;

public class MapPoiDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
