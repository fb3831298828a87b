/*
 * Slides one view in or out using a pair of Animations and keeps its visibility in step. Each
 * animation's end listener clears the animation from the view and then sets it VISIBLE or
 * INVISIBLE. setAnimationListener replaces earlier listeners, so the Animations passed in lose any
 * listener set elsewhere.
 */
package com.torbelio.android.jinnang.utils;

import android.view.View;
import android.view.animation.Animation;

public class QaViewAnimation{
    private View mView;
    private Animation mSlideIn;
    private Animation mSlideOut;

    public QaViewAnimation(View view, Animation slideIn, Animation slideOut) {
        mView = view;
        mSlideIn = slideIn;
        mSlideOut = slideOut;
        initAnimationListener();
    }

    public QaViewAnimation(View view) {
        mView = view;
        mSlideIn = QaAnimUtil.getFloatViewBottomSlideInAnim();
        mSlideOut = QaAnimUtil.getFloatViewBottomSlideOutAnim();
        initAnimationListener();
    }

    private void initAnimationListener() {
        mSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.clearAnimation();
                // Visibility changes only when an animation ends, so during a slide the view keeps
                // its previous visibility.
                mView.setVisibility(View.VISIBLE);
            }
        });

        mSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.clearAnimation();
                mView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * anim true always slides in. anim false slides out only when the view is currently VISIBLE,
     * and does nothing otherwise.
     */
    public void startShowOrHide(boolean anim) {
        if (mView.getVisibility() == View.VISIBLE && !anim) {
            hideView();
        } else if (anim) {
            showView();
        }
    }

    public void hideView() {
        mView.startAnimation(mSlideOut);
    }

    public void showView() {
        mView.startAnimation(mSlideIn);
    }
}
