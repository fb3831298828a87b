/*
 * Supplies ready-made view animations, a photo-viewer exit effect, shared-element geometry and a
 * screen-space hit test. The fixed-duration Animation factories return new objects that the caller
 * starts on a view. finishWithAnimation zooms and fades a QaDragPhotoView, then closes the
 * activity. getTargetShareViewBean fills an ImageShareInfo with the scale and translation that map
 * the display view onto the image's recorded source rectangle. animateOut and animateIn share the
 * static interpolator, and animateOut also updates the static mIsAnimatingOut flag.
 */
package com.torbelio.android.jinnang.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.torbelio.android.jinnang.bean.photo.ImageShareInfo;
import com.torbelio.android.jinnang.view.QaDragPhotoView;

public class QaAnimUtil {

    /**
     * One interpolator instance, shared by animateOut and animateIn.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Static, so a single flag covers every view passed to animateOut. It is true from that
     * animation's start until its end or cancel.
     */
    private static boolean mIsAnimatingOut         = false;

    /**
     * Grows from nothing to full size about the view's centre and overshoots slightly; fill-after
     * keeps the final frame.
     */
    public static Animation getFloatViewScaleShowAnim() {
        ScaleAnimation marginShow = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        marginShow.setInterpolator(new OvershootInterpolator());
        marginShow.setDuration(300);
        marginShow.setFillAfter(true);
        return marginShow;
    }

    /**
     * Fill-after leaves the view at zero scale after the animation, so it stays invisible until
     * the animation is cleared.
     */
    public static Animation getFloatViewScaleHideAnim() {
        ScaleAnimation marginShow = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        marginShow.setInterpolator(new AccelerateInterpolator());
        marginShow.setDuration(300);
        marginShow.setFillAfter(true);
        return marginShow;
    }

    /**
     * With no fill-after, the view jumps back to full opacity when this ends unless the caller
     * hides it.
     */
    public static Animation getFloatViewAlphaHideAnim() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        return animation;
    }

    public static Animation getFloatViewAlphaShowAnim() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        return animation;
    }

    /**
     * Starts one full view height below its place (RELATIVE_TO_SELF 1 is 100% of its own height)
     * and slides up to rest.
     */
    public static Animation getFloatViewBottomSlideInAnim() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1, Animation
                .RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Mirrors the slide-in, ending one view height lower; fill-after keeps it there.
     */
    public static Animation getFloatViewBottomSlideOutAnim() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    public static void finishWithAnimation(final Activity act, final QaDragPhotoView
            photoView) {
        // Scale starts from the view's current scale, so a photo that was already dragged or
        // shrunk grows from where it is to 3x.
        final ValueAnimator scaleAnim = ValueAnimator.ofFloat(photoView.getScaleX(), 3);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleX((float) animation.getAnimatedValue());
            }
        });
        final ValueAnimator scaleYAnim = ValueAnimator.ofFloat(photoView.getScaleY(), 3);
        scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setScaleY((float) animation.getAnimatedValue());
            }
        });
        ValueAnimator alphaValue = ValueAnimator.ofFloat(1, 0);
        alphaValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                photoView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        // All three animators play together over the set's 300ms, zooming to 3x while fading to
        // transparent.
        final AnimatorSet as = new AnimatorSet();
        as.play(scaleAnim).with(scaleYAnim).with(alphaValue);
        as.setDuration(300);
        as.start();
        // Attached right after start(), which is enough because the end callback only comes in a
        // later frame.
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches this listener before finishing, so the set no longer refers to the
                // activity.
                as.removeAllListeners();
                act.finish();
                // Zero transition resources stop a default exit animation from playing after the
                // custom zoom-out.
                act.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Computes the scale and translation that make mShowView, pivoting at its centre, cover the
     * source rectangle in imageShareInfo. It writes them into that object and returns the same
     * instance. The view must be laid out, since its width and height are divisors. Example: a
     * source of 200x100 at (50,300) and a 1000x500 view at (0,0) give scale 0.2 and 0.2,
     * translationX 50+100-500=-350 and translationY 300+50-250=100.
     */
    public static ImageShareInfo getTargetShareViewBean(View mShowView, ImageShareInfo
            imageShareInfo) {
        float tempWidth = imageShareInfo.getWidth();
        float tempHeight = imageShareInfo.getHeight();
        float tempLeft = imageShareInfo.getX();
        float tempTop = imageShareInfo.getY();
        int[] location = new int[2];
        mShowView.getLocationOnScreen(location);
        float showHeight = mShowView.getHeight();
        float showWidth = mShowView.getWidth();
        float originalMidX = location[0] + showWidth / 2;
        float originalMidY = location[1] + showHeight / 2;
        float sizeW = tempWidth / showWidth;
        float sizeH = tempHeight / showHeight;
        imageShareInfo.setOriginScaleX(sizeW);
        imageShareInfo.setOriginScaleY(sizeH);
        float transitionX = tempLeft + tempWidth / 2 - originalMidX;
        float transitionY = tempTop + tempHeight / 2 - originalMidY;
        imageShareInfo.setOriginTranslationX(transitionX);
        imageShareInfo.setOriginTranslationY(transitionY);
        return imageShareInfo;
    }

    /**
     * alphaBy adds the argument to the current alpha, so the sign of buttonTranslationY sets the
     * fade direction. withLayer renders through a hardware layer while the animation runs.
     */
    public static void animateOut(final View targetView, float buttonTranslationY) {
        ViewCompat.animate(targetView).alphaBy(buttonTranslationY).setInterpolator
                (INTERPOLATOR).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        mIsAnimatingOut = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        mIsAnimatingOut = false;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mIsAnimatingOut = false;
                        // The view is hidden only on normal end; a cancelled animation leaves it
                        // visible.
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * The view is made visible before animating so the alpha change can be seen.
     */
    public static void animateIn(final View targetView, float buttonTranslationY) {
        targetView.setVisibility(View.VISIBLE);
        ViewCompat.animate(targetView).alphaBy(buttonTranslationY).setInterpolator
                (INTERPOLATOR).withLayer()
                .setListener(null)
                .start();
    }

    /**
     * x and y must be screen coordinates, as from raw touch positions, because the bounds come
     * from getLocationOnScreen. Edges count as inside, and a null view is never hit.
     */
    public static boolean touchEventInView(View targetView, float x, float y) {
        if (targetView == null) {
            return false;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Uses measured size, which can differ from the laid-out size if the parent constrained
        // the view.
        int right = left + targetView.getMeasuredWidth();
        int bottom = top + targetView.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

}
