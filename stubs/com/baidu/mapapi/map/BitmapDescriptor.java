// Stand-in for the Baidu map SDK's BitmapDescriptor (the Baidu map SDK is not served here).
// A plain holder of a marker icon's source: a drawable id, an asset name, a bitmap or a view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {

    final int resourceId;
    final String assetName;
    final Bitmap bitmap;
    final View view;

    BitmapDescriptor(int resourceId, String assetName, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.assetName = assetName;
        this.bitmap = bitmap;
        this.view = view;
    }
}
