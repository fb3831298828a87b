/*
 * FrameLayout that lets its first child be dragged on past its end with an elastic feel.
 * onInterceptTouchEvent records the down position and takes the gesture over on a leftward move
 * once the child cannot scroll further in the positive direction. onTouchEvent then shifts the
 * child left by half the finger's travel and reports the distance. On release it animates the
 * child back to zero translation and reports the final distance. getmDuration and getmInterpolator
 * expose the spring-back timing.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.torbelio.android.hotel.view.tablayout.OnBounceDistanceChangeListener;

/**
 * Holds one horizontally scrolling child (a pager). Dragged left past the child's last page, the
 * child follows the finger at half speed and springs back when let go; the listener hears the
 * drag distance and direction (DIRECTION_LEFT) while dragging and on release.
 */
public class ReBoundLayout extends FrameLayout {

    /**
     * Spring-back length in milliseconds, also returned by getmDuration together with the
     * interpolator.
     */
    private static final int DURATION = 300;

    private final Interpolator mInterpolator = new DecelerateInterpolator();
    private OnBounceDistanceChangeListener mListener;
    private boolean mDisabled;
    private float mDownX;
    private float mLastX;
    /**
     * Current pull in pixels. It is reset on down and after release.
     */
    private int mDistance;

    public ReBoundLayout(Context context) {
        super(context);
    }

    public ReBoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        mListener = listener;
    }

    /** A disabled layout never bounces (for example when there is nothing to page through). */
    public void disable(boolean disable) {
        mDisabled = disable;
    }

    public int getmDuration() {
        return DURATION;
    }

    public Interpolator getmInterpolator() {
        return mInterpolator;
    }

    /**
     * Only the first child is moved; any other children stay in place.
     */
    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChild();
        if (mDisabled || child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so the child still sees the start of the gesture.
                // This position is the origin for all later distances.
                mDownX = mLastX = ev.getX();
                mDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken over only when dragging left and the child cannot scroll further left.
                return ev.getX() < mDownX && !child.canScrollHorizontally(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChild();
        if (mDisabled || child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel from the down point, floored at zero. A 120 px leftward
                // drag gives 60; dragging back right past the start gives 0.
                mDistance = (int) Math.max(0, (mDownX - ev.getX()) / 2);
                mLastX = ev.getX();
                child.setTranslationX(-mDistance);
                if (mListener != null) {
                    mListener.onDistanceChange(mDistance, OnBounceDistanceChangeListener.DIRECTION_LEFT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The animation is not awaited. The listener hears the release distance at once,
                // before mDistance is cleared.
                child.animate().translationX(0).setDuration(DURATION).setInterpolator(mInterpolator);
                if (mListener != null) {
                    mListener.onFingerUp(mDistance, OnBounceDistanceChangeListener.DIRECTION_LEFT);
                }
                mDistance = 0;
                return true;
        }
        // Any other action is consumed as well, so the rest of the gesture keeps coming to this
        // layout.
        return true;
    }
}
