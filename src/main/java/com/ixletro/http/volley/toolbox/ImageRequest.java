/*
 * Decodes the whole body into a Bitmap with the chosen pixel config, then shrinks it to fit
 * positive width and height limits while keeping its aspect ratio. A limit of zero or less means
 * no limit on that side.
 */
package com.ixletro.http.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixletro.http.Progress;
import com.ixletro.http.volley.Response;
import com.ixletro.http.volley.Result;
import com.ixletro.http.volley.ServerError;

/**
 * A request whose body is decoded into a Bitmap; the size and scale arguments are Volley's.
 */
public class ImageRequest extends ByteRequest<Bitmap> {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final ImageView.ScaleType mScaleType;
    private final Bitmap.Config mDecodeConfig;

    public ImageRequest(Method method, String url, boolean showProgress, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
        super(method, url, showProgress);
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mScaleType = scaleType;
        mDecodeConfig = decodeConfig;
    }

    public ImageRequest(String url, boolean showProgress, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
        this(Method.GET, url, showProgress, maxWidth, maxHeight, scaleType, decodeConfig);
    }

    @Override
    protected Result<Progress<Bitmap>> parseNetworkResponse(Response response) {
        byte[] data = response.getBytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mDecodeConfig;
        // An empty body and undecodable bytes both give a ServerError result.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return Result.error(new ServerError());
        }
        // Images are only ever shrunk, never enlarged.
        if ((mMaxWidth > 0 && bitmap.getWidth() > mMaxWidth) || (mMaxHeight > 0 && bitmap.getHeight() > mMaxHeight)) {
            // The smaller ratio wins so that both sides fit. For example, a 400x200 image with
            // limits 100x0 gives min(0.25, 1) = 0.25 and becomes 100x50.
            float scale = Math.min(mMaxWidth > 0 ? (float) mMaxWidth / bitmap.getWidth() : 1f,
                    mMaxHeight > 0 ? (float) mMaxHeight / bitmap.getHeight() : 1f);
            // Math.max keeps each side at least one pixel when the ratio truncates a thin side to
            // zero.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        return Result.success(new Progress<>(bitmap));
    }
}
