package com.torbelio.android.jinnang.view;

import android.graphics.Bitmap;

/**
 * An additional interface to the Drawable class to access
 * Drawable objects in their Bitmap object.
 */
public interface IBitmapDrawable {
    /**
     * Returns the bitmap that backs this drawable.
     */
    Bitmap getBitmap();
}
