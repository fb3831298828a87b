/*
 * Draws and drives a two-thumb selector over a fixed millisecond range. Positions are kept as
 * fractions from 0 to 1. They are converted to milliseconds for getters and listeners, and to
 * pixels for drawing and touch, with half a thumb width of padding at each end so a thumb at 0 or
 * 1 stays fully visible. DOWN picks the nearer thumb, and MOVE and UP move it while keeping the
 * minimum gap. The listener receives the values together with the motion action, the last pressed
 * side and the thumb in play.
 */
package com.android.library.video_trim.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 剪辑区间的双滑块：在 [absoluteMinValue, absoluteMaxValue]（毫秒）中选一段，两端至少相隔 min_cut_time。
 * 拖动时（若 notifyWhileDragging）和按下、松开时通知 {@link OnRangeSeekBarChangeListener}。
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    /**
     * Fixed at construction. When both are equal, every value maps to fraction 0 and conversions
     * stay finite.
     */
    private final long absoluteMinValue;
    private final long absoluteMaxValue;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * The minimum gap as a fraction of the range, applied while dragging. For example, 3000 ms on
     * a 0 to 60000 range is 0.05.
     */
    private double minCutNormalized = 0d;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    /**
     * Remembers which side was pressed last; unlike pressedThumb, it is not cleared on UP or
     * CANCEL.
     */
    private boolean isMin;
    private OnRangeSeekBarChangeListener listener;
    private final float thumbWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final RectF rect = new RectF();

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 16 * density;
        thumbPaint.setColor(0xFFFFFFFF);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(3 * density);
        shadowPaint.setColor(0x99000000);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * 两端至少相隔的时长（毫秒）
     */
    public void setMin_cut_time(long min_cut_time) {
        long range = absoluteMaxValue - absoluteMinValue;
        // An empty or reversed range disables the gap, and a gap longer than the range is capped
        // at the whole range; for example, 90000 on a range of 60000 gives 1.
        minCutNormalized = range <= 0 ? 0 : Math.min(1d, (double) min_cut_time / range);
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(long value) {
        // Clamps to [0,1] and keeps the value no further right than the max thumb; only dragging
        // applies the minimum gap.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        invalidate();
    }

    private long normalizedToValue(double normalized) {
        // Rounds to the nearest millisecond; for example, fraction 0.25 of 0 to 10000 gives 2500.
        return Math.round(absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue));
    }

    private double valueToNormalized(long value) {
        if (absoluteMaxValue == absoluteMinValue) {
            return 0d;
        }
        return (double) (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    /**
     * Maps a fraction to x in [thumbWidth/2, width - thumbWidth/2]. For example, width 500 and a
     * 48 px thumb put 0.5 at 24 + 0.5*452 = 250.
     */
    private float normalizedToScreen(double normalized) {
        return (float) (thumbWidth / 2 + normalized * (getWidth() - thumbWidth));
    }

    private double screenToNormalized(float x) {
        float usable = getWidth() - thumbWidth;
        // Before layout, or when the view is narrower than a thumb, there is no track, so every
        // touch maps to 0.
        if (usable <= 0) {
            return 0d;
        }
        // Inverse of normalizedToScreen, clamped so touches beyond either end of the track pin to
        // 0 or 1.
        return Math.max(0d, Math.min(1d, (x - thumbWidth / 2) / usable));
    }

    private Thumb evalPressedThumb(float touchX) {
        float minDistance = Math.abs(touchX - normalizedToScreen(normalizedMinValue));
        float maxDistance = Math.abs(touchX - normalizedToScreen(normalizedMaxValue));
        // Touches farther than 1.5 thumb widths from both thumbs grab nothing; 48 px thumbs, for
        // example, accept within 72 px. On a tie, as when both thumbs sit on one spot, MIN wins.
        if (Math.min(minDistance, maxDistance) > thumbWidth * 1.5f) {
            return null;
        }
        return minDistance <= maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void trackTouchEvent(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == Thumb.MIN) {
            // The min thumb stops minCutNormalized short of the max thumb. For example, max 0.8
            // and gap 0.05 keep min at or below 0.75. Math.max holds it at 0 if the gap leaves no
            // room.
            normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minCutNormalized));
        } else if (pressedThumb == Thumb.MAX) {
            // Mirror image for the max thumb: held at least the gap above min and at most 1.
            normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minCutNormalized));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action, isMin, pressedThumb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN away from both thumbs falls through to View's handling. The null
                // pressedThumb then makes later MOVE and UP events fall through too.
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                isMin = pressedThumb == Thumb.MIN;
                setPressed(true);
                if (getParent() != null) {
                    // Stops the parent from intercepting the rest of the gesture while a thumb is
                    // held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != null) {
                    // The UP position is applied once more, so the final value matches where the
                    // finger lifted before the listener hears ACTION_UP.
                    trackTouchEvent(event.getX());
                    setPressed(false);
                    notifyListener(MotionEvent.ACTION_UP);
                    pressedThumb = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps the positions already reached and sends no callback.
                setPressed(false);
                pressedThumb = null;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = normalizedToScreen(normalizedMinValue);
        float right = normalizedToScreen(normalizedMaxValue);
        float height = getHeight();
        // Shades the areas outside the selection, from each view edge to the outer side of the
        // nearer thumb.
        canvas.drawRect(0, 0, left - thumbWidth / 2, height, shadowPaint);
        canvas.drawRect(right + thumbWidth / 2, 0, getWidth(), height, shadowPaint);
        // Lines along the top and bottom edges join the thumb centres, inset by half the stroke
        // width so they are not clipped.
        canvas.drawLine(left, linePaint.getStrokeWidth() / 2, right, linePaint.getStrokeWidth() / 2, linePaint);
        canvas.drawLine(left, height - linePaint.getStrokeWidth() / 2, right, height - linePaint.getStrokeWidth() / 2, linePaint);
        // Each thumb is a full-height rounded rectangle centred on its x position.
        rect.set(left - thumbWidth / 2, 0, left + thumbWidth / 2, height);
        canvas.drawRoundRect(rect, thumbWidth / 4, thumbWidth / 4, thumbPaint);
        rect.set(right - thumbWidth / 2, 0, right + thumbWidth / 2, height);
        canvas.drawRoundRect(rect, thumbWidth / 4, thumbWidth / 4, thumbPaint);
    }
}
