// Stand-in for the Baidu map SDK's InfoWindow (the Baidu map SDK is not served here).
// A plain holder of the window's view, its anchor position and its vertical offset.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
