/*
 * Glide bitmap transformation that center-crops each image to a square whose side is the shorter
 * of its width and height. Equality, hash and disk-cache key all come from the one fixed ID, so
 * every instance counts as the same transformation for caching.
 */
package com.torbelio.android.hotel.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to the centre square of its shorter side.
 */
public class CropSquareTransformation extends BitmapTransformation {

    private static final String ID = "com.torbelio.android.hotel.view.CropSquareTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. A 400×300 image gives size 300 and a 300×300 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        return TransformationUtils.centerCrop(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropSquareTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
