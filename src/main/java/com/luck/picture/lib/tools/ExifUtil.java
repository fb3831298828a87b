/*
 * Loads EXIF metadata for an image given either a content URI string or a file path. It reads
 * through a content stream when scoped media access applies, and otherwise reads directly from the
 * path. Any opened stream is closed, and failures produce null.
 */
package com.luck.picture.lib.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Closeable;
import java.io.InputStream;

public class ExifUtil {

    /**
     * 读取文件路径exif 信息
     */
    public static ExifInterface getExifInterface(Context context, String file) {
        ExifInterface exifInterface = null;
        InputStream inputStream = null;
        try {
            // The stream route is taken only when all three hold: media location permission is
            // granted, the device runs Android 10 or later, and the string is recognised as a
            // content URI. In every other case the string goes unchanged to the path constructor.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && PictureMimeType.isContent(file)) {
                inputStream = context.getContentResolver().openInputStream(Uri.parse(file));
                if (inputStream != null) {
                    exifInterface = new ExifInterface(inputStream);
                }
            } else {
                exifInterface = new ExifInterface(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike. Stays a no-op when the path branch opened no
            // stream.
            close(inputStream);
        }
        return exifInterface;
    }

    /**
     * Null-tolerant close that discards any error thrown while closing.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

}
