/*
 * Passes the context unchanged to osmdroid's default resource proxy; the map views in this package
 * are built with it.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;

import org.osmdroid.DefaultResourceProxyImpl;

/**
 * The osmdroid resources (strings and default bitmaps) that the app's map overlays use.
 */
public class OsmResourceImpl extends DefaultResourceProxyImpl {

    public OsmResourceImpl(Context context) {
        super(context);
    }
}
