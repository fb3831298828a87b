/*
 * Only forwards its constructors to the library's snap helper so that app code can refer to this
 * package; all snapping behaviour comes from the superclass.
 */
package com.torbelio.android.jinnang.view.gravitySnapHelper;

/**
 * The app's name for the served snap helper (com.github.rubensousa:gravitysnaphelper): snaps a
 * RecyclerView's items to the given gravity, optionally also the last one, and tells the
 * {@link SnapListener} the snapped position.
 */
public class GravitySnapHelper extends com.github.rubensousa.gravitysnaphelper.GravitySnapHelper {

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem) {
        super(gravity, enableSnapLastItem);
    }

    /**
     * SnapListener is the superclass's nested listener type, which is visible here without an
     * import through inheritance.
     */
    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        super(gravity, enableSnapLastItem, snapListener);
    }
}
