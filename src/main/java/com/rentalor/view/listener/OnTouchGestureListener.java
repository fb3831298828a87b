/*
 * Turns a View's touch stream into direction reports: each MOVE is compared with the stored
 * reference height, and onGestureChanged fires only when the direction differs from the last one
 * reported. mLastY is the reference point, with -1 meaning no drag is in progress. mLastGesture
 * suppresses repeats of the same direction within one drag.
 */
package com.rentalor.view.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener that tells, once per drag, whether the finger moves up or down by more than
 * the touch slop. It never consumes the touch.
 */
public abstract class OnTouchGestureListener implements View.OnTouchListener {

    /** The finger moves up (the content scrolls towards its end). */
    public static final int GESTURE_UP = 1;
    /** The finger moves down (the content scrolls towards its start). */
    public static final int GESTURE_DOWN = 2;

    /**
     * -1 means no reference yet; a MOVE that arrives without a preceding DOWN only sets the
     * reference.
     */
    private float mLastY = -1;
    private int mLastGesture;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Cleared so the first direction of every new drag is reported.
                mLastGesture = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = event.getY();
                    break;
                }
                float dy = event.getY() - mLastY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(dy) > slop) {
                    int gesture = dy < 0 ? GESTURE_UP : GESTURE_DOWN;
                    if (gesture != mLastGesture) {
                        mLastGesture = gesture;
                        onGestureChanged(gesture);
                    }
                    // The reference moves only after a move beyond the slop, so slow movement adds
                    // up until it passes the slop. Example: slop 8 and two moves of 5 px down: the
                    // second gives dy 10 and reports GESTURE_DOWN.
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                break;
        }
        // Returning false leaves the touch to the view's own handling as well.
        return false;
    }

    /**
     * @param gestureAction GESTURE_UP or GESTURE_DOWN
     */
    public abstract void onGestureChanged(int gestureAction);
}
