/*
 * Decodes an image file in two passes. The first reads only the size, to choose a power-of-two
 * sample that keeps the longer side at most 4096. The second decodes the pixels with that sample
 * written into the caller's options.
 */
package com.luck.picture.lib.widget.cropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/**
 * 从文件读出图片，长边过大时按 2 的倍数缩小采样。
 */
public class MakeDrawableTask {
    /** 解码后长边的上限 */
    private static final int MAX_SIDE = 4096;

    public static Bitmap getBitmap(String path, BitmapFactory.Options options) throws FileNotFoundException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Uses integer division. A 10000×6000 image gives 10000 > 4096, then 5000 > 4096, then
        // 2500, so the sample is 4 and the result is about 2500×1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null from the decoder, such as for a missing or unreadable file, is turned into
        // FileNotFoundException naming the path.
        if (bitmap == null) {
            throw new FileNotFoundException("cannot decode " + path);
        }
        return bitmap;
    }
}
