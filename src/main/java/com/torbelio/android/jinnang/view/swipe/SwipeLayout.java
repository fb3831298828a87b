/*
 * Drags the surface sideways with ViewDragHelper, limited to the bottom view's width on each
 * enabled side. While the surface moves, placeBottom keeps the bottom view on the side being
 * uncovered. mState holds the resting position (-1, 0 or 1) and is updated when the helper goes
 * idle or a slide completes without animation. onLayout re-applies mState after every layout pass,
 * so a layout does not snap the surface back. Swiping needs at least two children; with fewer,
 * swiping is off and open/close do nothing.
 */
package com.torbelio.android.jinnang.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A FrameLayout whose last child (the surface) slides sideways over its first child (the bottom
 * view). Swiping left shows the bottom view at the right edge, swiping right shows it at the left
 * edge; each direction can be turned on or off.
 */
public class SwipeLayout extends FrameLayout {

    /** Told when the surface comes to rest open or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;
    /** -1 open to the left, 1 open to the right, 0 closed. */
    private int mState;
    private SwipeListener mSwipeListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    /** Slides the surface left to show the bottom view. */
    public void open() {
        // Always opens to the left (state -1); a right-side open happens only by dragging.
        open(true);
    }

    public void open(boolean smooth) {
        slideTo(-1, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        slideTo(0, smooth);
    }

    private View getSurfaceView() {
        // Both getters return null with fewer than two children, so callers check for the surface
        // first.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private void slideTo(int state, boolean smooth) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null) {
            return;
        }
        // Target left edge; for example, padding 0, a bottom view 120 wide and state -1 give -120.
        int left = getPaddingLeft() + state * bottom.getWidth();
        // Animates only when asked and the bottom view has been measured. smoothSlideViewTo
        // returns false when no movement is needed, and then the direct path below runs. After an
        // animation, mState is set by onViewDragStateChanged when the settling ends.
        if (smooth && bottom.getWidth() > 0 && mDragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            // Moves the bottom view to the target side at once, so it is already in place as the
            // surface slides away.
            placeBottom(left - getPaddingLeft());
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Stops any settling in progress; requestLayout then lets onLayout place the surface from
        // the new state.
        mDragHelper.abort();
        setState(state);
        requestLayout();
    }

    private void setState(int state) {
        boolean wasOpen = mState != 0;
        mState = state;
        // The listener is told only when the open/closed status changes, so a move from -1
        // straight to 1 reports nothing.
        if (mSwipeListener != null && wasOpen != (state != 0)) {
            if (state != 0) {
                mSwipeListener.onOpen(this);
            } else {
                mSwipeListener.onClose(this);
            }
        }
    }

    /** Puts the bottom view on the side that a surface moved by this offset uncovers. */
    private void placeBottom(int offset) {
        View bottom = getBottomView();
        // A negative offset aligns the bottom view with the right edge inside the padding; zero or
        // a positive offset aligns it with the left padding.
        int left = offset < 0 ? getWidth() - getPaddingRight() - bottom.getWidth() : getPaddingLeft();
        bottom.offsetLeftAndRight(left - bottom.getLeft());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View surface = getSurfaceView();
        // Read before super.onLayout resets the child positions, so that a drag or settle in
        // progress keeps its place.
        int dragOffset = surface != null ? surface.getLeft() - getPaddingLeft() : 0;
        super.onLayout(changed, l, t, r, b);
        if (surface == null) {
            return;
        }
        int offset = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                ? mState * getBottomView().getWidth() : dragOffset;
        surface.offsetLeftAndRight(offset);
        placeBottom(offset);
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started by smoothSlideViewTo or settleCapturedViewAt, one
        // frame at a time.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isSwipeEnabled() {
        return getSurfaceView() != null && (mLeftSwipeEnabled || mRightSwipeEnabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper decides when a drag starts; until it does, the children receive the touches.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSwipeEnabled()) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be dragged, and only while swiping is enabled.
            return child == getSurfaceView() && isSwipeEnabled();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper accept horizontal movement past the touch slop as a
            // drag.
            return isSwipeEnabled() ? getBottomView().getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int width = getBottomView().getWidth();
            // For example, with a bottom view 120 wide, padding 0 and only left swiping enabled,
            // the surface can move between -120 and 0.
            int min = getPaddingLeft() - (mLeftSwipeEnabled ? width : 0);
            int max = getPaddingLeft() + (mRightSwipeEnabled ? width : 0);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the surface's vertical position fixed.
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A horizontal drag is ours; the list must not take it for a scroll.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Runs for each step of a drag and of a settle, so the bottom view always sits under
            // the uncovered side.
            placeBottom(left - getPaddingLeft());
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getBottomView().getWidth();
            int offset = releasedChild.getLeft() - getPaddingLeft();
            int target = 0;
            // The fling direction decides; with exactly zero velocity, more than half the width
            // opens. For example, with a width of 120, a slow release at -70 settles at -120, and
            // one at -50 settles at 0.
            if (offset < 0 && (xvel < 0 || (xvel == 0 && offset < -width / 2))) {
                target = -width;
            } else if (offset > 0 && (xvel > 0 || (xvel == 0 && offset > width / 2))) {
                target = width;
            }
            mDragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View surface = getSurfaceView();
            if (state == ViewDragHelper.STATE_IDLE && surface != null) {
                // The sign of the resting offset becomes the state: -120 gives -1, and 0 gives 0.
                setState(Integer.signum(surface.getLeft() - getPaddingLeft()));
            }
        }
    }
}
