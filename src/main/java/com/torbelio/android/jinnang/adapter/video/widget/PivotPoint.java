/*
 * Lists nine anchor points: the left, center and right columns, each at top, center or bottom.
 */
package com.torbelio.android.jinnang.adapter.video.widget;

public enum PivotPoint {

    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
