/*
 * Shows a spinner made of two stacked images: the ring stays still while the needle turns about
 * its centre. show and startLoadingAnim can defer their work by posting a runnable, and every
 * entry point first cancels both pending runnables, so only the latest request takes effect. hide,
 * stopLoadingAnim and detaching from the window stop the rotation and drop anything still pending.
 */
package com.torbelio.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbelio.android.lib.R;

/**
 * Loading indicator: a still background image with a fore image turning over it.
 */
public class QyerLoadingView extends FrameLayout {

    private static final long ROTATE_DURATION = 1000;

    private ImageView mIvBg;
    private ImageView mIvFore;
    /**
     * Posted by a delayed show. Unlike mStartRunnable, it also changes the visibility.
     */
    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
            startRotate();
        }
    };
    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            startRotate();
        }
    };

    /**
     * When built from XML the images get MATCH_PARENT, so they fill the whole view.
     */
    public QyerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(LayoutParams.MATCH_PARENT);
    }

    /**
     * @param size the width and height of the images, in pixels
     */
    public QyerLoadingView(Context context, int size) {
        super(context);
        init(size);
    }

    private void init(int size) {
        mIvBg = new ImageView(getContext());
        mIvBg.setImageResource(R.drawable.qyer_shape_loading_ring);
        mIvFore = new ImageView(getContext());
        mIvFore.setImageResource(R.drawable.qyer_shape_loading_needle);
        // The needle is added after the ring so it is drawn on top of it.
        addView(mIvBg, new LayoutParams(size, size, Gravity.CENTER));
        addView(mIvFore, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setAnimBgImage(int resId) {
        mIvBg.setImageResource(resId);
    }

    public void setAnimForeImage(int resId) {
        mIvFore.setImageResource(resId);
    }

    /**
     * Shows the view and starts turning after delayMillis; hidden until then.
     */
    public void show(long delayMillis) {
        cancelPending();
        if (delayMillis <= 0) {
            mShowRunnable.run();
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout during the delay.
            // Example: show(300) keeps it hidden for 300 ms, then shows it already turning.
            setVisibility(View.INVISIBLE);
            postDelayed(mShowRunnable, delayMillis);
        }
    }

    public void hide() {
        stopLoadingAnim();
        setVisibility(View.GONE);
    }

    /**
     * Starts turning after delayMillis, without changing the visibility.
     */
    public void startLoadingAnim(long delayMillis) {
        cancelPending();
        if (delayMillis <= 0) {
            startRotate();
        } else {
            postDelayed(mStartRunnable, delayMillis);
        }
    }

    public void stopLoadingAnim() {
        cancelPending();
        mIvFore.clearAnimation();
    }

    private void startRotate() {
        // The pivot is at half the needle's width and height: one full turn per second at constant
        // speed, repeating until clearAnimation. Calling this again replaces the running
        // animation.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(ROTATE_DURATION);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mIvFore.startAnimation(rotate);
    }

    private void cancelPending() {
        removeCallbacks(mShowRunnable);
        removeCallbacks(mStartRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callbacks here keeps a delayed show or start from firing on a view that is
        // no longer attached.
        stopLoadingAnim();
        super.onDetachedFromWindow();
    }
}
