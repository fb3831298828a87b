// Stand-in for the AMap location SDK 2.x's listener (AMap location 2.x is not served here).
// An android LocationListener that also takes AMap results.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
