/*
 * Draws a 270° arc whose start angle turns once a second, driven by a repeating linear animator
 * that runs only while the view is attached. Each frame stores the angle and invalidates, and
 * onDraw sizes the arc to the view on every draw.
 */
package com.luck.picture.lib.widget.panorama;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 全景图加载时转动的圆弧。
 */
public class PanoramaLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public PanoramaLoadingView(Context context) {
        this(context, null);
    }

    public PanoramaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 4 dp to pixels using the display density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void startAnim() {
        // Stopping first leaves at most one animator running, so a second startAnim restarts from
        // 0 instead of doubling the updates.
        stopAnim();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        // Repeats until cancelled. The linear interpolator keeps the speed constant across the
        // wrap from 360 back to 0.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from invalidating a view that is no longer
        // shown.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The stroke is centred on the oval, so insetting by the full width keeps it inside the
        // view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Angle 0 is at 3 o'clock and grows clockwise. The 270° sweep leaves a 90° gap that moves
        // with startAngle, and useCenter false draws only the curve.
        canvas.drawArc(oval, startAngle, 270, false, paint);
    }
}
