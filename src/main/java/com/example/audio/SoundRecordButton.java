/*
 * Same green progress-bar view as the play button, but driven by touch: pressing starts a linear
 * 0-to-1 animator lasting maxDuartion milliseconds, and lifting or cancelling the gesture stops
 * it. Each animator update stores elapsed milliseconds and progress and invalidates, and onDraw
 * paints the bar and a whole-seconds label from those fields. Ending or cancelling the animator
 * calls reset, which empties the bar and shows the maximum again. An optional MotionEventListener
 * hears of each press and release after the animation has been started or stopped.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SoundRecordButton extends View {

    /**
     * Serves as both the animation duration and the resting label, so setMaxRecordDuartion must
     * run before the first press; until then it is 0.
     */
    private long maxDuartion;

    public SoundRecordButton(Context context) {
        this(context, null);
    }

    public SoundRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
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

    private MotionEventListener motionEventListener;

    public void setMotionEventListener(MotionEventListener motionEventListener) {
        this.motionEventListener = motionEventListener;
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
        // A full-height stroke turns the centred line into a filled bar rather than a thin line.
        paint.setStrokeWidth(getHeight());

        canvas.drawColor(Color.parseColor("#24BF7B"));


        float baseline = getHeight() / 2 + fontMetrics.descent;

        // Whole seconds come from integer division, e.g. 12999 ms gives 12's.
        canvas.drawText(currentPlayTime / 1000 + "\'s", getWidth() / 2, baseline
                , textPaint);

        canvas.drawLine(0, getHeight() / 2, animatedValue * getWidth(), getHeight() / 2, paint);
    }

    public void setMaxRecordDuartion(long maxRecordDuartion) {
        this.maxDuartion = maxRecordDuartion;
        this.currentPlayTime = maxRecordDuartion;
        invalidate();
    }

    void initAnim() {

        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // Elapsed time counts up from 0 while the press lasts, whereas reset shows the
                // maximum.
                currentPlayTime = animation.getCurrentPlayTime();
                animatedValue = (float) animation.getAnimatedValue();

                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Android follows cancel with onAnimationEnd, so a release triggers reset twice;
                // it only assigns fixed values, so this is harmless.
                reset();
            }
        });
    }

    private void reset() {
        animatedValue = 0;
        currentPlayTime = maxDuartion;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is unmasked, so only these three plain actions match; others, such as pointer
        // events, fall through and are still consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startAnim();

                if (motionEventListener != null) {
                    motionEventListener.actionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                stopAnim();
                if (motionEventListener != null) {
                    motionEventListener.actionUp();
                }
                break;
            // A cancelled gesture reaches the listener as actionUp, the same as a normal release.
            case MotionEvent.ACTION_CANCEL:

                stopAnim();
                if (motionEventListener != null) {
                    motionEventListener.actionUp();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what lets the view receive the later
        // ACTION_UP or ACTION_CANCEL of the same gesture.
        return true;
    }

    public void startAnim() {
        valueAnimator.setDuration(maxDuartion);
        valueAnimator.start();
    }

    public void stopAnim() {
        // Cancel is requested only while the animator runs; a release after it has finished on its
        // own leaves the already reset state untouched.
        if (valueAnimator.isRunning())
            valueAnimator.cancel();
    }

    /**
     * Callbacks fire from onTouchEvent on the UI thread, right after the animator is started or
     * stopped.
     */
    public interface MotionEventListener {

        void actionDown();

        void actionUp();

    }
}
