/*
 * Draws two rings and a sweep line, and animates them by reposting a runnable on the view's own
 * message queue. start() queues the first turn, and each turn advances the angle, invalidates and
 * queues the next one. stop() and detaching from the window clear the flag and drop the pending
 * turn.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading radar: a sweep line turning round inside a circle while it runs.
 */
public class RadarView extends View {

    /**
     * At 6 degrees every 16 ms a full turn takes 60 frames, 960 ms.
     */
    private static final int DEGREES_PER_FRAME = 6;
    private static final long FRAME_DELAY_MS = 16;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDegrees;
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // A turn that still runs after stop() returns here without rescheduling itself.
            if (!mRunning) {
                return;
            }
            mDegrees = (mDegrees + DEGREES_PER_FRAME) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setColor(Color.parseColor("#8011BF79"));
        mSweepPaint.setStrokeWidth(4);
        mSweepPaint.setColor(Color.parseColor("#11BF79"));
    }

    public void start() {
        // Without this guard a second start() would post a second chain of turns and double the
        // speed.
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mTurn);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTurn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two pixels are taken off so the stroked outer ring stays inside the view; a view too
        // small for that draws nothing.
        float radius = Math.min(cx, cy) - 2;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        canvas.drawCircle(cx, cy, radius / 2, mCirclePaint);
        double rad = Math.toRadians(mDegrees);
        // With y pointing down on screen, growing angles turn the line clockwise, starting from
        // pointing right at 0 degrees.
        canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(rad)), (float) (cy + radius * Math.sin(rad)), mSweepPaint);
    }
}
