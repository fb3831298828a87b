/*
 * Produces bitmaps three ways, with no shared state. It draws a View into a new ARGB_8888 bitmap,
 * encodes text as a ZXing QR code and copies the bit matrix into pixels, or fetches a decoded
 * image through Fresco's pipeline. The first two return synchronously and hand the caller a new
 * bitmap. The Fresco path returns at once and reports later through FrescoBitmapCallback.
 */
package com.torbelio.android.hotel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.common.references.CloseableReference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixletro.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps for the hotel module: a view drawn into a bitmap, a QR code, and a network image
 * fetched through Fresco.
 */
public class QaImageUtil {

    public interface FrescoBitmapCallback {
        /** Runs on the main thread; the bitmap is valid only during the call. */
        void onSuccess(Bitmap bitmap);
    }

    /** Lays the view out at its measured size (unbounded when not yet laid out) and draws it. */
    public static Bitmap createBitmapbyView(View view) {
        // Only a view with no size yet is measured; one already laid out is drawn at its current
        // size, and its layout is not touched.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, ...) keeps a view that measures to zero from making createBitmap throw,
        // giving a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Draws in the view's own coordinates, so the bitmap starts at the view's top-left corner
        // wherever the view sits on screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A black-on-white QR code of the text, or null for no text. */
    public static Bitmap createQRCode(String text, int width, int height) throws WriterException {
        // Non-positive width or height returns null as well, before any encoding or allocation.
        if (TextUtil.isEmpty(text) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        // An encoding failure surfaces to the caller as WriterException.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        // Row-major buffer: the pixel at x=3, y=2 in a 200-wide image sits at 2*200+3 = 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Fetches the image at url and hands it to the callback; failures are dropped. */
    public static void getBitmap(Context context, String url, final FrescoBitmapCallback callback) {
        // Empty url or no callback returns without starting a request, so the callback is never
        // called.
        if (TextUtil.isEmpty(url) || callback == null) {
            return;
        }
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(request, context);
        // UiThreadImmediateExecutorService runs the subscriber's callbacks on the main thread,
        // straight away when already on it.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The callback never receives null; a result without a bitmap is ignored like a
                // failure.
                if (bitmap != null) {
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
