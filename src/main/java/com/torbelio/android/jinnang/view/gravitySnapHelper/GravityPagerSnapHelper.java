/*
 * Exposes the library's pager snap helper under the app's package, with a constructor that takes
 * the last-item flag alongside the gravity and the listener.
 */
package com.torbelio.android.jinnang.view.gravitySnapHelper;

/**
 * The app's name for the served pager snap helper (com.github.rubensousa:gravitysnaphelper):
 * flings move one page at a time, snapped to the given gravity, optionally also the last item.
 */
public class GravityPagerSnapHelper extends com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper {

    public GravityPagerSnapHelper(int gravity, boolean enableSnapLastItem,
                                  com.github.rubensousa.gravitysnaphelper.GravitySnapHelper.SnapListener snapListener) {
        super(gravity, snapListener);
        // The superclass constructor called here takes only the gravity and the listener, so the
        // flag is set right after construction.
        setSnapLastItem(enableSnapLastItem);
    }
}
