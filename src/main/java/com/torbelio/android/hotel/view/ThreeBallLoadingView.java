/*
 * A three-dot loading indicator. An endlessly repeating ValueAnimator sweeps a value from 0 to 1.8
 * every 1500 ms; onAnimationUpdate turns that value into one alpha per ball and invalidates, and
 * onDraw paints three grey circles with those alphas. The animator starts when the view is
 * attached or becomes visible, and it is cancelled when the view is hidden or detached. onMeasure
 * sizes the view from its height alone.
 */
package com.torbelio.android.hotel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ThreeBallLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private int radius;
    private Paint paint;
    /**
     * Alphas use Paint's 0 to 255 scale; they stay 0 until the first animation update, so nothing
     * shows before then.
     */
    private int alpha1;
    private int alpha2;
    private int alpha3;

    private ValueAnimator valueAnimator;


    public ThreeBallLoadingView(Context context) {
        super(context);
        init();
    }

    public ThreeBallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setAntiAlias(true);
        // Created but not started here; starting waits for attach or a change to visible.
        valueAnimator = ValueAnimator.ofFloat(0, 1.8f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(this);
    }

    public ThreeBallLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is five ball diameters: three balls with a gap of one diameter between them
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // widthMeasureSpec is ignored, so a 20 px height gives a 100 px width.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(height * 5, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame from the laid-out height; circles are centred at radius, radius+2h
        // and radius+4h, which is 10, 50 and 90 for h=20.
        radius = getHeight() / 2;
        paint.setAlpha(alpha1);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setAlpha(alpha2);
        canvas.drawCircle(radius + getHeight() * 2, radius, radius, paint);

        paint.setAlpha(alpha3);
        canvas.drawCircle(radius + getHeight() * 4, radius, radius, paint);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // First half fades the first ball out while the second fades in; second half moves on to the third ball
        float value = (float) animation.getAnimatedValue();
        // At value 0.5 this gives alpha1 127, alpha2 about 153 and alpha3 50. At 1.3 it gives
        // alpha1 50, alpha2 about 153 and alpha3 about 127, so the second ball fades out as the
        // third fades in.
        alpha1 = value > 0.9f ? 50 : (int) (255 * (1 - value));
        alpha2 = value > 0.9f ? (int) (255 * (1.9f - value)) : (int) (255 * (value + 0.1f));
        alpha3 = value > 0.9f ? (int) (255 * (value - 0.8)) : 50;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // cancel stops updates and leaves the balls at their last alphas; start on VISIBLE begins
        // the sweep again from 0.
        if (visibility == GONE || visibility == INVISIBLE) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        } else if (visibility == VISIBLE) {
            if (valueAnimator != null) {
                valueAnimator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            // Stops frame updates from invalidating a view that is no longer attached to a window.
            valueAnimator.cancel();
        }
    }
}
