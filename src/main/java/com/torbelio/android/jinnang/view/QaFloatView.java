/*
 * A floating icon pinned to the bottom-right corner of a FrameLayout parent, which slides off the
 * bottom of the screen on hide() and back on show(). The constructor sets the layout params and
 * padding, then asks the subclass hooks for an optional container and an icon and adds them. show
 * and hide share four flags that track finished and running animations, so repeated calls are
 * ignored and a call made during the opposite animation cancels it. Both animators are built
 * lazily; show only acts after a hide has started, so it can reuse the positions the hide animator
 * captured.
 */
package com.torbelio.android.jinnang.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;

public class QaFloatView extends FrameLayout {

    /**
     * Starts true because the view is laid out visible, so show() does nothing until a hide
     * animation has started.
     */
    private boolean mHasShow = true;
    /**
     * True only after a hide animation ends; a cancelled hide leaves it false, so hide() may run
     * again.
     */
    private boolean mHasHide;
    private boolean mShowAnimRunning;
    private boolean mHideAnimRunning;
    private ObjectAnimator mAnimShow;
    private ObjectAnimator mAnimHide;
    private ImageView mIvIcon;
    private float mOriginY;
    private float mEndY;

    public QaFloatView(Context context) {
        super(context);
        initFloatView();
        addFloatContentViews();
    }

    private void initFloatView() {
        // Layout params for a FrameLayout parent: wrap content, gravity bottom-right, with 16dp of
        // padding on the right and bottom so the icon sits away from the screen edge.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setPadding(0, 0, DensityUtil.dip2px(16), DensityUtil.dip2px(16));
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setLayoutParams(params);
    }

    private void addFloatContentViews() {
        // Both hooks are called from the constructor, before a subclass's constructor body and
        // field initializers run, so overrides must not depend on subclass state.
        ViewGroup contentView = onCreateContentView();
        ImageView iv = onCreateImageView();
        mIvIcon = iv;
        // With no container the icon goes straight into this view; with one, the icon goes into
        // the container and the container is added here. A null icon leaves mIvIcon null, which
        // setImageResource and setImageOnClickListener check for.
        if (contentView == null) {
            if (iv != null) {
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addView(iv, lp);
            }
        } else {
            if (iv != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView.addView(iv, lp);
            }

            LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(contentView, lp2);
        }

    }

    /**
     * 子类可返回一个容器，图标会被加入其中；返回 null 时图标直接加到本 View
     */
    protected ViewGroup onCreateContentView() {
        return null;
    }

    /**
     * 创建浮动图标
     */
    protected ImageView onCreateImageView() {
        return new ImageView(getContext());
    }

    /**
     * 初始化隐藏起动画
     */
    private void initAnimHide() {
        // The current y becomes the resting position and the screen height the off-screen target,
        // captured once when hide first runs; the animator keeps these values, so later layout
        // changes are not picked up.
        mOriginY = getY();
        mEndY = DeviceUtil.getScreenHeight();
        mAnimHide = ObjectAnimator.ofFloat(this, "y", mOriginY, mEndY);
        mAnimHide.setDuration(300);
        mAnimHide.setInterpolator(new DecelerateInterpolator());
        mAnimHide.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // mHasShow is cleared at the start, not the end, so show() can interrupt a hide
                // that is still running.
                mHideAnimRunning = true;
                mHasShow = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mHideAnimRunning = false;
                mHasHide = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancel leaves mHasHide false and mHasShow already false, so both show() and
                // hide() will act on the next call.
                mHideAnimRunning = false;
            }
        });
    }

    /**
     * 初始化显示起动画
     */
    private void initAnimShow() {
        // Runs from mEndY back to mOriginY, which initAnimHide filled in; show() only gets here
        // after a hide has started.
        mAnimShow = ObjectAnimator.ofFloat(this, "y", mEndY, mOriginY);
        mAnimShow.setDuration(300);
        mAnimShow.setInterpolator(new DecelerateInterpolator());
        mAnimShow.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                mShowAnimRunning = true;
                mHasHide = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mShowAnimRunning = false;
                mHasShow = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mShowAnimRunning = false;
            }
        });
    }

    public void setImageResource(int resId) {
        if (mIvIcon != null) {
            mIvIcon.setImageResource(resId);
        }
    }

    public void setImageOnClickListener(View.OnClickListener listener) {
        if (mIvIcon != null) {
            mIvIcon.setOnClickListener(listener);
        }
    }

    /**
     * Trace during a running hide: mHasShow is false, so cancel() is called, and its
     * onAnimationCancel clears mHideAnimRunning; the second check then passes and the show
     * animator starts.
     */
    public void show() {
        if (mHasShow) {
            return;
        }
        if (mHideAnimRunning) {
            mAnimHide.cancel();
        }
        if (mShowAnimRunning || mHideAnimRunning) {
            return;
        }

        if (mAnimShow == null) {
            initAnimShow();
        }
        mAnimShow.start();
    }

    /**
     * Mirror of show(): a finished hide is ignored, a running show is cancelled, and the hide
     * animator is built on first use.
     */
    public void hide() {
        if (mHasHide) {
            return;
        }
        if (mShowAnimRunning) {
            mAnimShow.cancel();
        }
        if (mHideAnimRunning || mShowAnimRunning) {
            return;
        }

        if (mAnimHide == null) {
            initAnimHide();
        }
        mAnimHide.start();
    }
}
