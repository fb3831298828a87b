/*
 * Stand-in for CameraKit's CameraView. A camera is a device, which is not rebuilt: this view is a
 * plain dark preview of its size, and "taking a picture" delivers the JPEG file that the Java
 * system property "camerakit.picture" names (or no picture at all when the property is unset or
 * the file can't be read). With crop output on, the picture is cut to the view's aspect ratio,
 * centred, as the preview shows it. Facing, flash and method are kept as set.
 */
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraView extends FrameLayout {

    public static final String PICTURE_PROPERTY = "camerakit.picture";

    private boolean mStarted;
    private int mFacing = CameraKit.Constants.FACING_BACK;
    private int mFlash = CameraKit.Constants.FLASH_OFF;
    private int mMethod;
    private boolean mCropOutput;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Kept but never read: every capture delivers the same file, where CameraKit's method picks
     * how the picture is taken.
     */
    public void setMethod(int method) {
        mMethod = method;
    }

    public void setCropOutput(boolean cropOutput) {
        mCropOutput = cropOutput;
    }

    /**
     * No camera switches: both facings deliver the same picture file.
     */
    public void setFacing(int facing) {
        mFacing = facing;
    }

    public boolean isFacingFront() {
        return mFacing == CameraKit.Constants.FACING_FRONT;
    }

    /**
     * Only stored for getFlash; no flash fires and FLASH_AUTO is never resolved.
     */
    public void setFlash(int flash) {
        mFlash = flash;
    }

    public int getFlash() {
        return mFlash;
    }

    /** Delivers the picture on the main thread; nothing when the camera is stopped or has none. */
    public void captureImage(final CameraKitEventCallback<CameraKitImage> callback) {
        if (!mStarted || callback == null) {
            return;
        }
        byte[] jpeg = readPicture();
        if (jpeg == null) {
            return;
        }
        if (mCropOutput && getWidth() > 0 && getHeight() > 0) {
            jpeg = cropToView(jpeg);
        }
        final CameraKitImage image = new CameraKitImage(jpeg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.callback(image);
            }
        });
    }

    private static byte[] readPicture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.length() == 0) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private byte[] cropToView(byte[] jpeg) {
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return jpeg;
        }
        float viewRatio = getWidth() / (float) getHeight();
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = h;
        if (w / (float) h > viewRatio) {
            cropW = Math.max(1, Math.round(h * viewRatio));
        } else {
            cropH = Math.max(1, Math.round(w / viewRatio));
        }
        if (cropW == w && cropH == h) {
            return jpeg;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
