// Stand-in for the Baidu map SDK's Overlay (the Baidu map SDK is not served here).
// A plain holder of an overlay's extra-info Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
