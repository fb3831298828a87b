/*
 * Wraps a GestureDetector: a view passes its touch events to onTouchEvent, and they come out as
 * onSingleClick or onDoubleClick on whichever listener is set at that moment.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a single tap from a double tap on a post's media and hands each to the listener; the
 * double tap comes with its event so the heart can be drawn where the finger was.
 */
public class UgcClickHelper {

    public interface OnHandleClickListener {
        void onSingleClick();

        void onDoubleClick(MotionEvent event);
    }

    private final GestureDetector mGestureDetector;
    private OnHandleClickListener mListener;

    public UgcClickHelper(Context context) {
        this(context, null);
    }

    public UgcClickHelper(Context context, OnHandleClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so a caller that
                // passes that result on keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    // The event handed over is the down event of the first tap of the pair.
                    mListener.onDoubleClick(e);
                }
                return true;
            }
        });
    }

    public void setOnHandleClickListener(OnHandleClickListener listener) {
        mListener = listener;
    }

    /**
     * Every touch event of the view must be fed here for taps to be told apart; the result is the
     * detector's own.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
