/*
 * Callback for a tap, giving the view and the x and y position.
 */
package com.torbelio.android.jinnang.view.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

	void onPhotoTap(View view, float x, float y);
}
