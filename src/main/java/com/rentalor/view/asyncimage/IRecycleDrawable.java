/*
 * Sets out what AsyncImageView needs from a shared image: its URI and limit to rebuild the cache
 * key, its byte size for the cache total, a reference count, and its two drawables.
 */
package com.rentalor.view.asyncimage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A decoded image shared by the image views that show it: they count their references, and the
 * bitmap is recycled when none is left.
 */
public interface IRecycleDrawable {

    void setUri(String uri);

    String getUri();

    int getMaxNumOfPixels();

    int getByteSize();

    void refCountAdd1();

    void refCountMinus1();

    int getRefCount();

    BitmapDrawable getBitmapDrawable();

    TransitionDrawable getTransitionDrawable();

    /** Whether the drawable is this image's plain or fading drawable. */
    boolean checkDrawable(Drawable drawable);
}
