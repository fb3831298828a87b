/*
 * Shows its text as holes in a translucent white band drawn into an offscreen bitmap. On the first
 * draw after a reset, onDraw fills the bitmap with the band color and lets the text view draw its
 * text into it, so each glyph erases the band. It then restores the paint. Every later draw only
 * copies the cached bitmap. A size change also throws the cache away.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is cut out of a translucent white band, so the picture under it shows
 * through the letters. The band is drawn once per text; {@link #clearCavas()} drops it before a
 * new text is set.
 */
public class TransTextView extends AppCompatTextView {

    /**
     * Alpha 204 of 255 makes the band about 80 percent opaque.
     */
    private static final int BAND_COLOR = Color.argb(204, 255, 255, 255);

    private Bitmap mBandBitmap;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TransTextView(Context context) {
        this(context, null);
    }

    public TransTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the band drawn for the last text, so the next draw cuts out the current text.
     */
    public void clearCavas() {
        if (mBandBitmap != null) {
            mBandBitmap.recycle();
            mBandBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearCavas();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (mBandBitmap == null) {
            mBandBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bandCanvas = new Canvas(mBandBitmap);
            bandCanvas.drawColor(BAND_COLOR);
            // DST_OUT keeps the band only where the text paint does not draw. The mode is cleared
            // right after, so later measuring and drawing with the shared text paint behave
            // normally.
            getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            super.onDraw(bandCanvas);
            getPaint().setXfermode(null);
        }
        canvas.drawBitmap(mBandBitmap, 0, 0, mBitmapPaint);
    }
}
