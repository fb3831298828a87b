/*
 * Stand-in for the old Sina Weibo SDK's image part of a share message: keeps the bitmap given.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap mBitmap;

    public void setImageObject(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
