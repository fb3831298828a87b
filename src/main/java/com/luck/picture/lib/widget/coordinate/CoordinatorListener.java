/*
 * Callbacks a drag handle uses to report scrolls, query dragging, and request a switch.
 */
package com.luck.picture.lib.widget.coordinate;

public interface CoordinatorListener {
    int WHOLE_STATE = 0;

    int COLLAPSE_STATE = 1;

    boolean onCoordinateScroll(int offsetX, int offsetY, int dx, int dy, boolean isActionUp);

    boolean isBeingDragged();

    void onSwitch();
}
