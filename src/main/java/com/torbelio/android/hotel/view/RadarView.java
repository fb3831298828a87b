/*
 * Custom view that draws three concentric rings and, while running, a 45-degree filled wedge that
 * turns by redrawing on every tick. start() sets the running flag, makes the view visible and
 * posts a Runnable that reschedules itself. Each tick advances the angle and invalidates. stop()
 * clears the flag and removes the callback, so the loop ends and the wedge is left out of the next
 * draw.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar sweep shown while the hotel map searches an area: rings and a turning beam, between
 * start() and stop().
 */
public class RadarView extends View {

    /**
     * At 6 degrees every 16 ms, a full turn takes 60 ticks, about 0.96 seconds.
     */
    private static final int DEGREES_PER_FRAME = 6;
    private static final long FRAME_MS = 16;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBeamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAngle;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Catches a tick that was already queued before stop() ran; returning without
            // reposting ends the loop.
            if (!mRunning) {
                return;
            }
            mAngle = (mAngle + DEGREES_PER_FRAME) % 360;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2);
        mRingPaint.setColor(Color.parseColor("#807B61FF"));
        mBeamPaint.setColor(Color.parseColor("#407B61FF"));
    }

    public void start() {
        // Without this guard, a second start() would post a second Runnable and the beam would
        // turn twice as fast.
        if (mRunning) {
            return;
        }
        mRunning = true;
        setVisibility(VISIBLE);
        post(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
        invalidate();
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending callback so the tick loop does not go on after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The rings fit the shorter half-dimension. In a 200×100 view the radius is 50, which
        // gives rings of about 16.7, 33.3 and 50.
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, mRingPaint);
        }
        if (mRunning) {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, mAngle, 45, true, mBeamPaint);
        }
    }
}
