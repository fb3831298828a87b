package com.rentalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixletro.http.JoyHttp;
import com.rentalor.context.ExApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: decoding within a size, scaling, turning by the photo's EXIF angle, rounding,
 * blurring and compressing.
 */
public class ImageUtil {

    /**
     * JPEG bytes of the bitmap at the given quality (0 to 100).
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return bos.toByteArray();
    }

    /**
     * JPEG bytes of the bitmap at the best quality that stays within maxBytes (quality goes down
     * in steps of 10, to 10 at the lowest).
     */
    public static byte[] compressBitmapToByteArray(Bitmap bitmap, int maxBytes) {
        int quality = 100;
        byte[] data = bitmapToByteArray(bitmap, quality);
        while (data.length > maxBytes && quality > 10) {
            quality -= 10;
            data = bitmapToByteArray(bitmap, quality);
        }
        return data;
    }

    /**
     * Writes the bitmap to the file; true when it was written.
     */
    public static boolean compress(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtil.closeOutStream(out);
        }
    }

    /**
     * Decodes the image file at a power-of-two sample size so that its longer side is at most
     * about maxSide pixels; null when it can't be decoded.
     */
    public static Bitmap getSampleSizeImage(String path, int maxSide) {
        if (TextUtil.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, maxSide);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * The largest power of two that keeps the longer side at or above maxSide: 4000 px to 1080
     * gives 2.
     */
    static int sampleSize(int width, int height, int maxSide) {
        int longer = Math.max(width, height);
        int sample = 1;
        while (maxSide > 0 && longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The size [width, height] the image gets when its longer side is scaled to maxSide.
     */
    public static int[] getMaxNumOfPixels(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return new int[]{maxSide, maxSide};
        }
        return fitSize(bitmap.getWidth(), bitmap.getHeight(), maxSide);
    }

    public static int[] getMaxNumOfPixels(byte[] imageData, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        if (imageData != null) {
            BitmapFactory.decodeByteArray(imageData, 0, imageData.length, opts);
        }
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return new int[]{maxSide, maxSide};
        }
        return fitSize(opts.outWidth, opts.outHeight, maxSide);
    }

    /**
     * Scales width and height so that the longer is maxSide: 400 x 200 to 120 gives 120 x 60.
     */
    static int[] fitSize(int width, int height, int maxSide) {
        if (width >= height) {
            return new int[]{maxSide, Math.max(1, Math.round((float) height * maxSide / width))};
        }
        return new int[]{Math.max(1, Math.round((float) width * maxSide / height)), maxSide};
    }

    /**
     * The rotation the photo's EXIF data asks for: 0, 90, 180 or 270.
     */
    public static int getImageDegree(String path) {
        if (TextUtil.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateImageView(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Scales the bitmap down so that its longer side is at most maxSide (a smaller one stays as
     * it is).
     */
    public static Bitmap getScaleImageByDegree(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        int[] size = fitSize(bitmap.getWidth(), bitmap.getHeight(), maxSide);
        return Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
    }

    /**
     * As getScaleImageByDegree(bitmap, maxSide), then turned upright by the EXIF angle of the
     * photo at path.
     */
    public static Bitmap getScaleImageByDegree(Bitmap bitmap, int maxSide, String path) {
        return rotateImageView(getImageDegree(path), getScaleImageByDegree(bitmap, maxSide));
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect, and turns it upright by the EXIF
     * angle of the photo at path (when path is given).
     */
    public static Bitmap getScaleImageByWidth(Bitmap bitmap, int width, String path) {
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return rotateImageView(getImageDegree(path), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * The bitmap cut to a circle of its shorter side.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(bitmap.getWidth() - side) / 2f, -(bitmap.getHeight() - side) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return out;
    }

    /**
     * The bitmap with its corners rounded by roundDp.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, int roundDp) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = DensityUtil.dip2px(roundDp);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), r, r, paint);
        return out;
    }

    /**
     * A box blur of the given radius (a new bitmap; the source is left alone).
     */
    public static Bitmap fastblur(Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pix = new int[w * h];
        source.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, true);
        blurPass(tmp, pix, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /**
     * Loads a picture from an http(s) address, a content or file uri, or a file path; null when
     * it can't be had.
     */
    public static Bitmap loadBitmap(String url) {
        if (TextUtil.isEmpty(url)) {
            return null;
        }
        return loadBitmap(Uri.parse(url));
    }

    public static Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        InputStream in = null;
        try {
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection conn = (HttpURLConnection) new URL(JoyHttp.toBackendUrl(uri.toString()))
                        .openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                in = conn.getInputStream();
            } else if ("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme)) {
                in = ExApplication.getContext().getContentResolver().openInputStream(uri);
            } else {
                return BitmapFactory.decodeFile(uri.toString());
            }
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            IOUtil.closeInStream(in);
        }
    }

    /**
     * The picture at the path as JPEG bytes (quality 100); empty when it can't be decoded.
     */
    public static byte[] loadBitmapByteArray(String path) {
        return bitmapToByteArray(loadBitmap(path), 100);
    }

    /**
     * The Fresco address of a drawable resource of this app.
     */
    public static String getFrescoDrawableUri(int resId) {
        Context context = ExApplication.getContext();
        return "res://" + context.getPackageName() + "/" + resId;
    }

    /**
     * Shows the image at the given height and sets the view's width from the image's aspect once
     * it has loaded.
     */
    public static void frescoWrapWidth(final SimpleDraweeView view, String url, final int heightPx) {
        frescoWrap(view, url, heightPx, true);
    }

    /**
     * Shows the image at the given width and sets the view's height from the image's aspect once
     * it has loaded.
     */
    public static void frescoWrapHeight(final SimpleDraweeView view, String url, final int widthPx) {
        frescoWrap(view, url, widthPx, false);
    }

    private static void frescoWrap(final SimpleDraweeView view, String url, final int fixedPx, final boolean wrapWidth) {
        if (view == null || TextUtil.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        if (info == null || info.getWidth() <= 0 || info.getHeight() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        if (lp == null) {
                            return;
                        }
                        if (wrapWidth) {
                            lp.height = fixedPx;
                            lp.width = Math.round((float) fixedPx * info.getWidth() / info.getHeight());
                        } else {
                            lp.width = fixedPx;
                            lp.height = Math.round((float) fixedPx * info.getHeight() / info.getWidth());
                        }
                        view.setLayoutParams(lp);
                    }
                })
                .build());
    }
}
