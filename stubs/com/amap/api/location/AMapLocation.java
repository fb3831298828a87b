// Stand-in for the AMap location SDK 2.x's AMapLocation (AMap location 2.x is not served here).
// A plain android.location.Location with the address fields and the result code (AMapException)
// that the SDK's results carry.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /**
     * This stub has no setter for province, city or address, so their getters always give null;
     * the SDK fills them from its result.
     */
    private String province;
    private String city;
    private String address;
    private AMapException exception;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public AMapException getAMapException() {
        return exception;
    }

    public void setAMapException(AMapException exception) {
        this.exception = exception;
    }
}
