/*
 * Base for one-colour loading drawables that animate themselves. start() records a start time and
 * schedules run() every FRAME milliseconds. Each run() invalidates the drawable, and the host then
 * redraws it. draw(Canvas) passes the shared Paint and the elapsed milliseconds to the subclass's
 * abstract draw. stop() clears the running flag and cancels the pending frame, so the next draw
 * gets 0 elapsed.
 */
package com.torbelio.android.jinnang.view.avloading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A loading animation drawn in one colour: while running it redraws every frame, and the subclass
 * draws the frame for the time since start.
 */
public abstract class Indicator extends Drawable implements Animatable, Runnable {

    /**
     * Delay in milliseconds between frames.
     */
    private static final long FRAME = 16L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean     mRunning;
    private long        mStart;

    public Indicator() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return mPaint.getColor();
    }

    /**
     * @param elapsed milliseconds since start, 0 while stopped
     */
    protected abstract void draw(Canvas canvas, Paint paint, long elapsed);

    @Override
    public void draw(Canvas canvas) {
        // Elapsed time comes from uptimeMillis, the same clock used by scheduleSelf; a stopped
        // indicator always draws its frame for time 0.
        draw(canvas, mPaint, mRunning ? SystemClock.uptimeMillis() - mStart : 0);
    }

    @Override
    public void start() {
        // A second start() returns here, which keeps the first start time and avoids a second
        // chain of scheduled callbacks.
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
        // Forces one more redraw so that the frame for time 0 replaces the last animated frame.
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        // A callback that was already queued when stop() ran ends the chain here instead of
        // scheduling another frame.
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
        // The paint's alpha and anti-aliased edges can leave pixels partly transparent, whatever
        // the colour.
        return PixelFormat.TRANSLUCENT;
    }
}
