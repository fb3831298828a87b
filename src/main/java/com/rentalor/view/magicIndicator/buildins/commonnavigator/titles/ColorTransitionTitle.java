/*
 * Adds a colour blend during swipes to SimpleTitle. The title being left moves from the selected
 * colour towards the normal colour, and the title being entered moves the other way, both by the
 * fraction CommonNavigator passes.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * A title whose colour blends between the normal and the selected colour as a swipe moves
 * towards or away from its page.
 */
public class ColorTransitionTitle extends SimpleTitle {

    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ColorTransitionTitle(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Example: leavePercent 0 gives the selected colour and 1 gives the normal colour.
        setTextColor((Integer) mEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor((Integer) mEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
