/*
 * A FrameLayout whose own touch handling is handed entirely to a UgcClickHelper, while it also
 * claims every touch before its children see it. It also provides a static effect that drops a
 * heart image into any parent ViewGroup at a touch point, plays an animation of about 1.2 seconds,
 * and removes the image when that ends. The small static factory methods build the linear
 * ObjectAnimators that the effect combines into one AnimatorSet.
 */
package com.torbelio.android.jinnang.view.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.R;

import java.util.Random;

public class Love extends FrameLayout {

    /**
     * Created in every constructor through initView; all touch events reach it through
     * onTouchEvent.
     */
    private UgcClickHelper mClickHelper;

    public Love(Context context) {
        super(context);
        initView(context);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Love(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mClickHelper = new UgcClickHelper(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper's return value decides whether this view consumes the gesture and keeps
        // receiving its later events.
        return mClickHelper.onTouchEvent(event);
    }

    public void setOnHandleClickListener(UgcClickHelper.OnHandleClickListener mHandleClickListener) {
        if (mClickHelper != null) {
            mClickHelper.setOnHandleClickListener(mHandleClickListener);
        }
    }

    /**
     * Adds a heart image at the touch point and animates it; the image is removed when the animation ends.
     */
    public static void showLove(final ViewGroup parent, MotionEvent event) {
        // event is not checked, so callers must pass a non-null MotionEvent whose x and y are in
        // parent's coordinate space.
        if (parent == null || parent.getContext() == null) {
            return;
        }
        final ImageView love = new ImageView(parent.getContext());
        // The params type is matched to the parent so that the margins below position the image;
        // any other parent gets plain margin params.
        ViewGroup.MarginLayoutParams mParams = null;
        if (parent instanceof RelativeLayout) {
            mParams = new RelativeLayout.LayoutParams(300, 300);
        } else if (parent instanceof FrameLayout) {
            mParams = new FrameLayout.LayoutParams(300, 300);
        } else {
            mParams = new FrameLayout.MarginLayoutParams(300, 300);
        }
        // The 300 px image is centred horizontally on the touch point and its bottom edge sits on
        // it, e.g. a touch at (500, 800) gives margins left 350 and top 500.
        mParams.leftMargin = (int) event.getX() - 300 / 2;
        mParams.topMargin = (int) event.getY() - 300 / 1;
        Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.ic_ugc_detail_like);
        love.setImageDrawable(drawable);
        parent.addView(love, mParams);
        AnimatorSet set = new AnimatorSet();
        // Every animator starts together, so the delays form the timeline: 0–100 ms shrink from 2x
        // to 0.9x and fade in; 150–200 ms grow back to 1x; 400–700 ms fade out; 400–1100 ms grow
        // to 3x; 400–1200 ms rise 600 px.
        set.play(scale(love, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(love, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(love, 0L, 0L,  num[new Random().nextInt(num.length)]))
                .with(alpha(love, 0f, 1f, 100L, 0L))

                .with(scale(love, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(love, "scaleY", 0.9f, 1f, 50, 150))

                .with(translationY(love, 0f, -600f, 800, 400))
                .with(alpha(love, 1.0f, 0f, 300, 400))
                .with(scale(love, "scaleX", 1f, 3f, 700, 400))
                .with(scale(love, "scaleY", 1f, 3f, 700, 400));
        set.start();

        // The listener is added after start, which still works because the set only ends after its
        // longest child, at about 1200 ms.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Drops the heart from parent without asking for a new layout pass.
                parent.removeViewInLayout(love);
            }
        });
    }
    /**
     * Tilt angles in degrees; showLove picks one at random for each heart.
     */
    static float[] num = new float[]{0f,15f,30f};

    /**
     * type names the float property to animate, such as "scaleX" or "scaleY"; progress is linear
     * from start to end after delay ms.
     */
    public static ObjectAnimator scale(final View view, String type, float start, float end, long duration, long delay) {
        final ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, type, start, end);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setStartDelay(delay);
        scaleAnimator.setDuration(duration);
        return scaleAnimator;
    }

    public static ObjectAnimator translationX(View view, float start, float end, long duration, long delay) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationY(View view, float start, float end, long duration, long delay) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator alpha(final View view, float start, float end, long duration, long delay) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator rotation(View view, long duration, long delay, float... value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", value);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        // Returning the input unchanged gives the same linear timing as the other factory methods.
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return objectAnimator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true means child views never get touch events; every gesture goes to
        // onTouchEvent and the click helper.
        return true;
    }
}
