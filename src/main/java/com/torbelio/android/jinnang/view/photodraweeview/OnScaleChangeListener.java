/*
 * Callback giving a scale factor together with the x and y focus point.
 */
package com.torbelio.android.jinnang.view.photodraweeview;

public interface OnScaleChangeListener {

	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
