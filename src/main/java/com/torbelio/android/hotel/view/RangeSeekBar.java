/*
 * Two-thumb range picker that stores both ends as fractions from 0 to 1 and converts them to
 * integers in the absolute range only when they are set or read. A touch picks the nearer thumb
 * and moves it, clamped so min never passes max, then redraws and reports the rounded values to
 * the listener on every move. The setters clamp the same way but do not notify. Values are always
 * boxed as Integer and cast to T.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that picks a range of whole numbers between an absolute minimum and
 * maximum (the hotel price scale, 0 to 2000, unless set). Listeners hear the range on each move.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private int mAbsoluteMin = DEFAULT_MIN;
    private int mAbsoluteMax = DEFAULT_MAX;
    /** Selected ends, normalized to 0..1. */
    private double mNormMin = 0d;
    private double mNormMax = 1d;
    /**
     * True when the current drag moves the minimum thumb. It is chosen once, on ACTION_DOWN.
     */
    private boolean mDraggingMin;
    /**
     * Set on down and cleared on up or cancel, so moves outside a drag are ignored.
     */
    private boolean mDragging;
    private OnRangeSeekBarChangeListener<T> mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius is 12 dp in pixels. It also sets the track inset, the line width and
        // the measured height.
        mThumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setRangeValues(int absoluteMin, int absoluteMax) {
        mAbsoluteMin = absoluteMin;
        // Keeps max at least min + 1 so toNorm never divides by zero; setRangeValues(100, 50)
        // gives 100..101. The selected fractions are not changed, so the selected values shift
        // with the new range.
        mAbsoluteMax = Math.max(absoluteMin + 1, absoluteMax);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public void setSelectedMinValue(int value) {
        // Clamped to the current max fraction. When raising both ends, set the max first, or the
        // new min stops at the old max.
        mNormMin = Math.min(toNorm(value), mNormMax);
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        mNormMax = Math.max(toNorm(value), mNormMin);
        invalidate();
    }

    public void resetSelectedValues() {
        mNormMin = 0d;
        mNormMax = 1d;
        invalidate();
        notifyListener();
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMinValue() {
        // Rounds back to an integer. With range 0..2000, fraction 0.3337 gives 667.
        return (T) Integer.valueOf(toValue(mNormMin));
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMaxValue() {
        return (T) Integer.valueOf(toValue(mNormMax));
    }

    private double toNorm(int value) {
        // Values outside the range clamp to 0 or 1. With range 0..2000, 500 gives 0.25.
        double norm = (value - mAbsoluteMin) / (double) (mAbsoluteMax - mAbsoluteMin);
        return Math.max(0d, Math.min(1d, norm));
    }

    private int toValue(double norm) {
        return (int) Math.round(mAbsoluteMin + norm * (mAbsoluteMax - mAbsoluteMin));
    }

    private float toX(double norm) {
        // Fractions map onto the width minus one radius at each end, so both thumbs stay fully
        // inside the view.
        return (float) (mThumbRadius + norm * (getWidth() - 2 * mThumbRadius));
    }

    private double toNormFromX(float x) {
        float width = getWidth() - 2 * mThumbRadius;
        // Before layout the width can be zero or less; returning 0 avoids dividing by it.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - mThumbRadius) / width));
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one thumb diameter plus vertical padding; the width always takes the size
        // from the spec.
        int height = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // Ties go to the min thumb. The down itself then jumps the chosen thumb to the
                // touch point.
                mDraggingMin = Math.abs(x - toX(mNormMin)) <= Math.abs(x - toX(mNormMax));
                mDragging = true;
                // Stops a scrolling parent from taking the gesture while a thumb is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        double norm = toNormFromX(x);
        if (mDraggingMin) {
            // Clamping against the other end makes a thumb stop at the other one instead of
            // swapping places with it.
            mNormMin = Math.min(norm, mNormMax);
        } else {
            mNormMax = Math.max(norm, mNormMin);
        }
        invalidate();
        notifyListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(mThumbRadius / 3);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        // Draw order matters: the full track first, then the selected segment over it, then the
        // thumbs with smaller filled centres on top.
        canvas.drawLine(mThumbRadius, cy, getWidth() - mThumbRadius, cy, mPaint);
        mPaint.setColor(Color.parseColor("#7B61FF"));
        canvas.drawLine(toX(mNormMin), cy, toX(mNormMax), cy, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(toX(mNormMin), cy, mThumbRadius, mPaint);
        canvas.drawCircle(toX(mNormMax), cy, mThumbRadius, mPaint);
        mPaint.setColor(Color.parseColor("#7B61FF"));
        canvas.drawCircle(toX(mNormMin), cy, mThumbRadius / 2, mPaint);
        canvas.drawCircle(toX(mNormMax), cy, mThumbRadius / 2, mPaint);
    }
}
