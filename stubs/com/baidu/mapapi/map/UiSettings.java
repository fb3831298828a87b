// Stand-in for the Baidu map SDK's UiSettings (the Baidu map SDK is not served here).
// No-op gesture and compass switches: the stand-in map has no gestures or compass.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
