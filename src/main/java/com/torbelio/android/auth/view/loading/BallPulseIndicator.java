/*
 * A Drawable that draws three filled circles in a row. While it runs, each circle shrinks and
 * regrows on a 750 ms cycle, with a different offset for each ball. start records the start time
 * and schedules run every 16 ms, and run invalidates and reschedules itself until stop clears
 * mRunning and unschedules it.
 */
package com.torbelio.android.auth.view.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Three balls that pulse one after the other.
 */
public class BallPulseIndicator extends Drawable implements Animatable, Runnable {

    private static final long PERIOD     = 750L;
    private static final long FRAME      = 16L;
    private static final long[] DELAYS   = {120L, 240L, 360L};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean     mRunning;
    private long        mStart;

    public BallPulseIndicator() {
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float spacing = 4;
        // The three diameters plus two 4 px gaps fill the shorter side. With bounds of 100x60 the
        // radius is (60 - 8) / 6 ≈ 8.67, the middle ball sits at centerX, and its neighbours sit
        // 21.33 px to either side.
        float radius = (Math.min(b.width(), b.height()) - spacing * 2) / 6f;
        float x = b.centerX() - (radius * 2 + spacing);
        float y = b.centerY();
        // When the drawable is stopped, now is 0 and the scale stays 1, so every ball is drawn at
        // full size.
        long now = mRunning ? SystemClock.uptimeMillis() - mStart : 0;
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (mRunning) {
                // At now = 0 the delays 120, 240 and 360 give phases 0.16, 0.32 and 0.48, so the
                // scales are about 0.78, 0.55 and 0.33.
                float phase = ((now + DELAYS[i]) % PERIOD) / (float) PERIOD;
                // 1 -> 0.3 -> 1 over one period
                scale = phase < 0.5f ? 1f - phase * 1.4f : 0.3f + (phase - 0.5f) * 1.4f;
            }
            canvas.drawCircle(x + i * (radius * 2 + spacing), y, radius * scale, mPaint);
        }
    }

    @Override
    public void start() {
        // Repeated calls are ignored so the start time isn't reset and no second chain of frames
        // is scheduled.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStart = SystemClock.uptimeMillis();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        if (mRunning) {
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
