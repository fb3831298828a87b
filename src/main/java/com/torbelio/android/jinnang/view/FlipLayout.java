/*
 * Shows one digit on a single TextView card. smoothFlip turns the card about its X axis in two
 * halves and swaps the text when the card is edge-on; flip sets the digit at once. Both cancel a
 * running turn first, and mCurrentValue always holds the digit last asked for, even mid-turn.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One digit of a flip clock: smoothFlip turns the card over to the new digit (forwards, or
 * backwards when counting down).
 */
public class FlipLayout extends FrameLayout {

    private static final long FLIP_DURATION_MS = 300;

    private final TextView mTvDigit;
    /**
     * -1 means no digit shown yet, so any first digit counts as a change.
     */
    private int mCurrentValue = -1;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvDigit = new TextView(context);
        mTvDigit.setGravity(Gravity.CENTER);
        mTvDigit.setTextColor(Color.WHITE);
        mTvDigit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvDigit.setBackgroundColor(Color.parseColor("#333333"));
        addView(mTvDigit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    /** Shows the digit at once, without the turn. */
    public void flip(int value) {
        // A cancelled ViewPropertyAnimator skips its withEndAction, so a pending half-turn cannot
        // later overwrite this digit.
        mTvDigit.animate().cancel();
        mTvDigit.setRotationX(0);
        mCurrentValue = value;
        mTvDigit.setText(String.valueOf(value));
    }

    public void setFlipTextBackground(int resId) {
        mTvDigit.setBackgroundResource(resId);
    }

    public void setFLipTextColor(int color) {
        mTvDigit.setTextColor(color);
    }

    public void smoothFlip(final int value, boolean isMinus) {
        // The same digit again gives no turn.
        if (value == mCurrentValue) {
            return;
        }
        mCurrentValue = value;
        // With no window token the view is not attached, so the digit is set without the turn.
        if (getWindowToken() == null) {
            mTvDigit.setText(String.valueOf(value));
            return;
        }
        // The first half rotates 0 to 90 degrees, or to -90 when counting down. The text then
        // changes, the card jumps to the opposite angle and turns back to 0. Each half lasts 150
        // ms.
        final float half = isMinus ? -90f : 90f;
        // Cancelling drops the previous turn's pending text swap, and the new turn starts from the
        // card's current angle.
        mTvDigit.animate().cancel();
        mTvDigit.animate().rotationX(half).setDuration(FLIP_DURATION_MS / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                mTvDigit.setText(String.valueOf(value));
                mTvDigit.setRotationX(-half);
                mTvDigit.animate().rotationX(0).setDuration(FLIP_DURATION_MS / 2).start();
            }
        }).start();
    }
}
