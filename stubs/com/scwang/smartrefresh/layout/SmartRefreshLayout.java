/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves here: a plain layout that refreshes and loads more. Its children are a header
 * (a child that is a RefreshHeader), the content, and an optional footer after the content.
 * Pulling down where the content can't scroll further up moves everything down (by the drag rate)
 * and reports the header's movement; letting go past the refresh line keeps the header in sight and
 * calls onRefresh until finishRefresh(). Pulling up where the content can't scroll further down
 * does the same for load more (onLoadMore, finishLoadMore). With a TwoLevelHeader, its rates set
 * the pull lines, and, while its second floor is enabled, letting go past the second-floor line asks
 * its OnTwoLevelListener: true (or no listener) opens the second floor over the whole layout, which
 * a pull back up closes; false lets the header go back. With it disabled, that pull refreshes.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_TWO_LEVEL = 5;
    private static final int STATE_TWO_LEVEL_CLOSING = 6;

    private View mHeader;
    private View mContent;
    private View mFooter;
    private SimpleMultiPurposeListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private float mDragRate = 0.5f;

    private int mState = STATE_NONE;
    private int mSpinner;
    private int mStartSpinner;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mDefaultHeight;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader == null && child instanceof RefreshHeader) {
            mHeader = child;
        } else if (mContent == null) {
            mContent = child;
        } else if (mFooter == null) {
            mFooter = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mHeader) {
            mHeader = null;
        } else if (child == mContent) {
            mContent = null;
        } else if (child == mFooter) {
            mFooter = null;
        }
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Makes the given view the header. A header that already sits inside the current header (the
     * refresh header inside a TwoLevelHeader) leaves the current one in place.
     */
    public SmartRefreshLayout setHeader(RefreshHeader header) {
        if (!(header instanceof View)) {
            return this;
        }
        View view = (View) header;
        if (view == mHeader || isInside(view, mHeader)) {
            return this;
        }
        if (view.getParent() == null) {
            if (mHeader != null) {
                removeView(mHeader);
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else if (view.getParent() == this) {
            if (view == mContent) {
                mContent = null;
            } else if (view == mFooter) {
                mFooter = null;
            }
            mHeader = view;
        }
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_NONE;
                    animateSpinner(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mState = STATE_NONE;
                    animateSpinner(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    // ---- sizes and pull lines ----

    private int headerBase() {
        int base = 0;
        if (mHeader instanceof TwoLevelHeader) {
            base = ((TwoLevelHeader) mHeader).getRefreshHeaderHeight();
        }
        if (base <= 0 && mHeader != null) {
            base = mHeader.getMeasuredHeight();
        }
        return base > 0 ? base : mDefaultHeight;
    }

    private int footerBase() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultHeight;
    }

    private int maxPullDown() {
        float rate = mHeader instanceof TwoLevelHeader ? ((TwoLevelHeader) mHeader).getMaxRage() : 2.5f;
        return (int) (headerBase() * rate);
    }

    private int refreshLine() {
        float rate = mHeader instanceof TwoLevelHeader ? ((TwoLevelHeader) mHeader).getRefreshRage() : 1f;
        return (int) (headerBase() * rate);
    }

    // ---- measuring and placing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
            child.setTranslationY(mSpinner);
        }
    }

    /**
     * Only the multi-purpose listener hears of a move, and only for pulls down (spinner zero or
     * more). The library also drives the header's own moving and state callbacks and reports
     * footer movement, which this layout never does.
     */
    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mListener != null && spinner >= 0) {
            int base = headerBase();
            mListener.onHeaderMoving(mHeader instanceof RefreshHeader ? (RefreshHeader) mHeader : null, dragging,
                    spinner / (float) base, spinner, base, maxPullDown());
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore || mState == STATE_TWO_LEVEL;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulled(ev)) {
                    return true;
                }
                drag(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (mState == STATE_TWO_LEVEL) {
            if (dy < 0) {
                mState = STATE_TWO_LEVEL_CLOSING;
                beginDrag(ev);
            }
            return mDragging;
        }
        if (mState != STATE_NONE) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        if (dy > 0 && mEnableRefresh && !canContentScroll(-1, x, y)) {
            mState = STATE_PULL_DOWN;
            beginDrag(ev);
        } else if (dy < 0 && mEnableLoadMore && !canContentScroll(1, x, y)) {
            mState = STATE_PULL_UP;
            beginDrag(ev);
        }
        return mDragging;
    }

    private void beginDrag(MotionEvent ev) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragging = true;
        mDownY = ev.getY();
        mStartSpinner = mSpinner;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(float dy) {
        int spinner = mStartSpinner + (int) (dy * mDragRate);
        if (mState == STATE_PULL_DOWN) {
            spinner = Math.max(0, Math.min(spinner, maxPullDown()));
        } else if (mState == STATE_PULL_UP) {
            spinner = Math.min(0, Math.max(spinner, -2 * footerBase()));
        } else if (mState == STATE_TWO_LEVEL_CLOSING) {
            spinner = Math.max(0, Math.min(spinner, getHeight()));
        }
        moveSpinner(spinner, true);
    }

    private void release() {
        if (mState == STATE_PULL_DOWN) {
            if (mHeader instanceof TwoLevelHeader && ((TwoLevelHeader) mHeader).isEnableTwoLevel()
                    && mSpinner >= headerBase() * ((TwoLevelHeader) mHeader).getFloorRage()) {
                OnTwoLevelListener twoLevel = ((TwoLevelHeader) mHeader).getOnTwoLevelListener();
                if (twoLevel == null || twoLevel.onTwoLevel(this)) {
                    mState = STATE_TWO_LEVEL;
                    animateSpinner(getHeight());
                } else {
                    mState = STATE_NONE;
                    animateSpinner(0);
                }
            } else if (mSpinner >= refreshLine() && mSpinner > 0) {
                mState = STATE_REFRESHING;
                animateSpinner(Math.min(headerBase(), maxPullDown()));
                if (mListener != null) {
                    mListener.onRefresh(this);
                }
            } else {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        } else if (mState == STATE_PULL_UP) {
            if (-mSpinner >= footerBase()) {
                mState = STATE_LOADING;
                animateSpinner(mFooter != null ? -footerBase() : 0);
                if (mListener != null) {
                    mListener.onLoadMore(this);
                }
            } else {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        } else if (mState == STATE_TWO_LEVEL_CLOSING) {
            if (getHeight() - mSpinner >= headerBase()) {
                mState = STATE_NONE;
                animateSpinner(0);
            } else {
                mState = STATE_TWO_LEVEL;
                animateSpinner(getHeight());
            }
        }
    }

    /** Whether the content, or the view under the finger inside it, can still scroll that way. */
    private boolean canContentScroll(int direction, float x, float y) {
        if (mContent == null) {
            return false;
        }
        return canScroll(mContent, direction, x - mContent.getLeft() - mContent.getTranslationX(),
                y - mContent.getTop() - mContent.getTranslationY());
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    private static boolean isInside(View view, View ancestor) {
        if (ancestor == null) {
            return false;
        }
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }
}
