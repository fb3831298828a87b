/*
 * Wraps osmdroid's ItemizedIconOverlay so OSMapView can hand over its marker list and tap listener
 * together and move the focus by index.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;

import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.List;

/**
 * The markers of a map page, with one of them focused (the selected place).
 */
public class OsmIconOverlay<T extends OverlayItem> extends ItemizedIconOverlay<T> {

    public OsmIconOverlay(List<T> items, OnItemGestureListener<T> listener, Context context) {
        super(context, items, listener);
    }

    /**
     * Focuses the marker at the position; a position outside the markers clears the focus.
     */
    public void setFocusedItem(int position) {
        // Example: with three markers, position 3 or -1 sets the focus to null.
        setFocus(position >= 0 && position < size() ? getItem(position) : null);
    }
}
