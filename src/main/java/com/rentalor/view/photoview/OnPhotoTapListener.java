/*
 * Declares the single callback that PhotoView makes on a confirmed single tap, with the position
 * already divided by the view's size.
 */
package com.rentalor.view.photoview;

import android.widget.ImageView;

/**
 * Hears a single tap on a PhotoView; x and y are the tap's place as fractions (0 to 1) of the
 * view's width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
