/*
 * A view that draws one Drawable inside its padding and starts or stops it when the view is shown,
 * hidden or detached. setIndicator swaps the drawable and makes this view its callback, so the
 * drawable's invalidateSelf and scheduleSelf calls reach the view. verifyDrawable accepts the
 * drawable, so the view acts on those calls, and onDraw paints it on each frame.
 */
package com.torbelio.android.auth.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a loading indicator drawable (BallPulseIndicator by default) and runs it while shown.
 */
public class AVLoadingIndicatorView extends View {

    private Drawable mIndicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndicator(new BallPulseIndicator());
    }

    public void setIndicator(Drawable indicator) {
        if (mIndicator != null) {
            stopIndicator();
            // The old drawable's callback is cleared so it can no longer invalidate this view or
            // schedule frames on it.
            mIndicator.setCallback(null);
        }
        mIndicator = indicator;
        if (mIndicator != null) {
            mIndicator.setCallback(this);
            // Before the first layout, getWidth and getHeight are 0, so these bounds are stale
            // until onSizeChanged resets them.
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mIndicator instanceof Animatable) {
            ((Animatable) mIndicator).start();
        }
    }

    public void hide() {
        // Stopped before hiding so the drawable doesn't keep scheduling frames while the view is
        // invisible.
        stopIndicator();
        setVisibility(GONE);
    }

    private void stopIndicator() {
        if (mIndicator instanceof Animatable) {
            ((Animatable) mIndicator).stop();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mIndicator != null) {
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so a detached view no longer gets frames scheduled.
        stopIndicator();
        super.onDetachedFromWindow();
    }
}
