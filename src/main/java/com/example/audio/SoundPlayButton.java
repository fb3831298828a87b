/*
 * Draws a green bar that fills with translucent white from left to right during timed playback,
 * with a seconds label centred on it. A caller first sets the resting label through
 * setMaxPlayDuartion. Then startAnim drives a linear 0-to-1 animator whose update listener copies
 * elapsed milliseconds and progress into fields and invalidates, so onDraw repaints from them.
 * When the animator ends, or stopAnim cancels it, reset restores the empty bar and the maximum
 * label.
 */
package com.example.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SoundPlayButton extends View {

    /**
     * Value the label returns to on reset; it stays 0 until setMaxPlayDuartion is called.
     */
    private long maxDuartion = 0;

    public SoundPlayButton(Context context) {
        this(context, null);
    }

    public SoundPlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(Color.parseColor("#80FFFFFF"));

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(48);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        /*
         * 获取fontMetrics
         */
        fontMetrics = textPaint.getFontMetrics();

        initAnim();
    }

    private float animatedValue;
    private ValueAnimator valueAnimator;

    private long currentPlayTime;
    private TextPaint textPaint;
    private Paint paint;
    private Paint.FontMetrics fontMetrics;

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // A stroke width equal to the view height makes the later centred line cover the full
        // height, so it reads as a filled progress bar.
        paint.setStrokeWidth(getHeight());

        canvas.drawColor(Color.parseColor("#24BF7B"));


        // Integer half-height plus the font descent places the centre-aligned text roughly in the
        // vertical middle.
        float baseline = getHeight() / 2 + fontMetrics.descent;

        // Integer division truncates milliseconds to whole seconds, e.g. 5400 shows as 5's; the
        // text is drawn before the bar, so the translucent fill lies over it.
        canvas.drawText(currentPlayTime / 1000 + "\'s", getWidth() / 2, baseline
                , textPaint);

        canvas.drawLine(0, getHeight() / 2, animatedValue * getWidth(), getHeight() / 2, paint);
    }

    public void setMaxPlayDuartion(long maxPlayDuartion) {
        this.maxDuartion = maxPlayDuartion;
        this.currentPlayTime = maxPlayDuartion;
        invalidate();
    }

    void initAnim() {

        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // Elapsed time counts up from 0 and replaces the maximum shown at rest; at 5000 ms
                // of a 10000 ms run, progress is 0.5 and the bar spans half the width.
                currentPlayTime = animation.getCurrentPlayTime();
                animatedValue = (float) animation.getAnimatedValue();

                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This also runs after a cancel, since Android calls onAnimationEnd after
                // onAnimationCancel; reset only assigns fixed values, so repeating it is harmless.
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reset();
            }
        });
    }

    private void reset() {
        animatedValue = 0;
        currentPlayTime = maxDuartion;
        invalidate();
    }


    /**
     * The caller supplies the duration on each start, independent of maxDuartion, which only sets
     * the resting label.
     */
    public void startAnim(long rDuartion) {
        valueAnimator.setDuration(rDuartion);
        valueAnimator.start();
    }

    public void stopAnim() {
        if (valueAnimator.isRunning())
            valueAnimator.cancel();
    }
}
