/*
 * Callback pair for a bitmap save: one delivers the finished Bitmap, the other the exception.
 */
package com.torbelio.camera.framework.base;

import android.graphics.Bitmap;

/**
 * 保存bitmap
 */

public interface OnSaveBitmap {

    void onBitmapReady(Bitmap bitmap);

    void onFailure(Exception e);
}
