// Stand-in for the Baidu location SDK's LocationClientOption (the Baidu location SDK is not
// served here). A plain holder of the request settings; LocationClient reads the one-shot flag and
// the scan span, the rest are kept but change nothing.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private int scanSpan;

    public LocationClientOption() {
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean once) {
        this.onceLocation = once;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpanMillis) {
        this.scanSpan = scanSpanMillis;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setFirstLocType(FirstLocType type) {
    }
}
