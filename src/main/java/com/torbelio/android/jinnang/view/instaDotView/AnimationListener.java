package com.torbelio.android.jinnang.view.instaDotView;

/**
 *
 * Callbacks for when the animation has ended
 */

public interface AnimationListener {
    /**
     * Called once when the animation has ended.
     */
    void onAnimationEnd();
}
