/*
 * Range picker over a fixed number of integer steps, stored in mProgressLow and mProgressHigh. xOf
 * maps a step to a pixel centre, and progressAt maps a touch x back to the nearest step. Both use
 * the width left after removing padding and half a thumb on each side. A touch picks the nearer
 * thumb on down and moves only that thumb, keeping low at most high, and the listener hears each
 * change of step. setCount does not re-clamp the stored steps, so call it before the progress
 * setters.
 */
package com.torbelio.android.jinnang.view.hotel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rentalor.util.DensityUtil;

/**
 * 双滑块分段 seekbar：count 个刻度（0..count-1），低、高两个滑块各停在一个刻度上，低不超过高
 */
public class SeekBarPressure extends View {

    /**
     * minValue is always 0 and maxValue is count-1; the int and double progress values carry the
     * same step numbers.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure bar, double minValue, double maxValue, int progressLowInt, int progressHighInt,
                               double progressLowDouble, double progressHighDouble);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineHeight = DensityUtil.dip2px(4);
    /**
     * At least 2, so the (mCount - 1) divisors in xOf and progressAt are never zero.
     */
    private int mCount = 2;
    private int mProgressLow;
    private int mProgressHigh = 1;
    private Drawable mProgressDrawable;
    private Drawable mThumb;
    private boolean mDraggingLow;
    private OnSeekBarChangeListener mListener;

    public SeekBarPressure(Context context) {
        super(context);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // Neither redraws nor re-measures the view.
        mCount = Math.max(2, count);
    }

    public void setLineColorRes(int colorRes) {
        mLinePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setScrollBarProgress(int drawableRes) {
        // Drawn stretched over the line between the two thumbs.
        mProgressDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public void setThumb(int drawableRes) {
        mThumb = ContextCompat.getDrawable(getContext(), drawableRes);
        // The thumb size sets the measured height, so a new layout pass is needed.
        requestLayout();
    }

    public void setProgressLowInt(int progress) {
        // Raising low past high carries high along; for example, with high at 2, setting low to 4
        // makes both 4. No redraw or listener call happens here.
        mProgressLow = clamp(progress);
        if (mProgressLow > mProgressHigh) {
            mProgressHigh = mProgressLow;
        }
    }

    public void setProgressHighInt(int progress) {
        // Mirror of setProgressLowInt: lowering high below low carries low down with it.
        mProgressHigh = clamp(progress);
        if (mProgressHigh < mProgressLow) {
            mProgressLow = mProgressHigh;
        }
    }

    public int getProgressLowInt() {
        return mProgressLow;
    }

    public int getProgressHighInt() {
        return mProgressHigh;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    private int clamp(int progress) {
        return Math.max(0, Math.min(mCount - 1, progress));
    }

    private int thumbSize() {
        // Falls back to 24dp when there is no thumb, or when the thumb reports no intrinsic width.
        return mThumb != null && mThumb.getIntrinsicWidth() > 0 ? mThumb.getIntrinsicWidth() : DensityUtil.dip2px(24);
    }

    private float xOf(int progress) {
        float half = thumbSize() / 2f;
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * half;
        // For example, width 300, no padding, thumb 24 and mCount 5 give a usable width of 276, so
        // step 2 maps to 12 + 138 = 150.
        return getPaddingLeft() + half + usable * progress / (mCount - 1);
    }

    private int progressAt(float x) {
        float half = thumbSize() / 2f;
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * half;
        // Before layout, or when the thumb fills the width, every touch maps to step 0.
        if (usable <= 0) {
            return 0;
        }
        // Rounding picks the nearest step, and touches beyond the ends are clamped; with the
        // numbers above, x 150 gives 138 * 4 / 276 = 2.
        return clamp(Math.round((x - getPaddingLeft() - half) * (mCount - 1) / usable));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one thumb plus vertical padding; the width follows the parent's spec.
        int height = thumbSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int top = cy - mLineHeight / 2;
        // The track runs between the centres of the first and last steps, not across the full
        // width.
        canvas.drawRect(xOf(0), top, xOf(mCount - 1), top + mLineHeight, mLinePaint);
        if (mProgressDrawable != null) {
            mProgressDrawable.setBounds((int) xOf(mProgressLow), top, (int) xOf(mProgressHigh), top + mLineHeight);
            mProgressDrawable.draw(canvas);
        }
        if (mThumb != null) {
            int half = thumbSize() / 2;
            // One drawable is drawn twice with new bounds; the high thumb is drawn last, so it is
            // on top when both thumbs share a step.
            for (int progress : new int[]{mProgressLow, mProgressHigh}) {
                int x = (int) xOf(progress);
                mThumb.setBounds(x - half, cy - half, x + half, cy + half);
                mThumb.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int progress = progressAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie the one that can still move that way.
                float dLow = Math.abs(event.getX() - xOf(mProgressLow));
                float dHigh = Math.abs(event.getX() - xOf(mProgressHigh));
                // A tie means both thumbs share a step: a touch that maps left of it drags low,
                // otherwise high drags. For example, with both at 3, a touch at step 1 moves low.
                mDraggingLow = dLow < dHigh || (dLow == dHigh && progress < mProgressLow);
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                int low = mProgressLow;
                int high = mProgressHigh;
                if (mDraggingLow) {
                    // min and max stop the dragged thumb at the other thumb, so the two never
                    // cross.
                    mProgressLow = Math.min(progress, mProgressHigh);
                } else {
                    mProgressHigh = Math.max(progress, mProgressLow);
                }
                // The view is redrawn and the listener called only when a step actually changes,
                // not on every move event.
                if (low != mProgressLow || high != mProgressHigh) {
                    invalidate();
                    if (mListener != null) {
                        mListener.onProgressChanged(this, 0, mCount - 1, mProgressLow, mProgressHigh, mProgressLow, mProgressHigh);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Any other action gets the default View handling.
        return super.onTouchEvent(event);
    }
}
