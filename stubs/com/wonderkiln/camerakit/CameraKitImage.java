/*
 * Stand-in for CameraKit's captured picture: the JPEG bytes and their decoded bitmap.
 */
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraKitImage {

    private final byte[] mJpeg;
    private Bitmap mBitmap;

    public CameraKitImage(byte[] jpeg) {
        mJpeg = jpeg;
    }

    public byte[] getJpeg() {
        return mJpeg;
    }

    /** Decoded once, on first use. */
    public Bitmap getBitmap() {
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeByteArray(mJpeg, 0, mJpeg.length);
        }
        return mBitmap;
    }
}
