// Stand-in for the Baidu location SDK's BDLocation (the Baidu location SDK is not served here).
// A plain holder of one location result: its type code and, for a fix, its coordinates.
package com.baidu.location;

public class BDLocation {

    // Result types (the stand-in's own values): fixes and failures.
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;

    private int locType;
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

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

    @Override
    public String toString() {
        return "BDLocation type = " + locType + ", lat = " + latitude + ", lng = " + longitude;
    }
}
