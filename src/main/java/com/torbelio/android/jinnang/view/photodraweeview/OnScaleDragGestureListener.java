/*
 * Receives drag offsets, a fling's start point and velocity, scale steps with their focus, and the
 * end of scaling.
 */
package com.torbelio.android.jinnang.view.photodraweeview;

public interface OnScaleDragGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

	void onScaleEnd();
}
