/*
 * Builds the scale animation for a floating view's appearance; each call returns a new animation.
 */
package com.torbelio.android.guide.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the guide module's views.
 */
public class AnimUtil {

    /**
     * A floating view growing from nothing to its size about its centre.
     */
    public static Animation getFloatViewScaleShowAnim() {
        // Scales x and y from 0 to 1 over 300 ms; RELATIVE_TO_SELF with 0.5 puts the pivot at half
        // the view's own size.
        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        return anim;
    }
}
