/*
 * Wraps a scrolling child between two LoadingLayouts and scrolls the whole container to reveal
 * them while the user drags past the child's edge. onInterceptTouchEvent watches the drag and
 * takes it once it passes the touch slop toward a side that may be pulled, recording that side in
 * mCurrentMode; onTouchEvent then scrolls the container by half the finger travel and swaps the
 * labels, and on release either refreshes or snaps back. setRefreshing and onRefreshComplete are
 * the only places mRefreshing changes, and while it is true all touch handling is off.
 */
package com.torbelio.android.guide.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that holds a refreshable view between a header and a footer. Pulling the refreshable
 * view down at its top (or up at its bottom) shows the header (footer); letting go past the
 * header's height starts a refresh, which the listener is told of; {@link #onRefreshComplete()}
 * hides it again. The first page can't pull from the start, the last one not from the end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this, so the container moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Header and footer height in dp, which is also the pull distance that arms a refresh; at
     * density 3 it is 192 px.
     */
    private static final int LOADING_HEIGHT_DP = 64;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private final boolean mIsFirst;
    private final boolean mIsLast;
    /**
     * Which sides may be pulled at all, fixed at construction; mCurrentMode instead records the
     * side of the present or last pull.
     */
    private Mode mMode;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private float mLastY;
    private OnRefreshListener2<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, Mode mode, boolean isFirst, boolean isLast) {
        super(context);
        setOrientation(VERTICAL);
        mMode = mode;
        mCurrentMode = mode;
        mIsFirst = isFirst;
        mIsLast = isLast;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (LOADING_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context);
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1 lets the refreshable view fill whatever the header and footer
        // leave.
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight));
        // header and footer lie outside the padding until pulled in
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    protected abstract T createRefreshableView(Context context);

    /** The refreshable view is at its top. */
    protected abstract boolean isReadyForPullStart();

    /** The refreshable view is at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getheaderLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getfooterLayout() {
        return mFooterLayout;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    public void setCurrentMode(Mode mode) {
        mCurrentMode = mode;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private boolean canPullStart() {
        // The first page never pulls from the start and the last never from the end, whatever the
        // mode allows.
        return !mIsFirst && mMode.showHeader() && isReadyForPullStart();
    }

    private boolean canPullEnd() {
        return !mIsLast && mMode.showFooter() && isReadyForPullEnd();
    }

    /**
     * Starts a refresh from the current mode's side, as if pulled there.
     */
    public void setRefreshing() {
        if (mRefreshing) {
            return;
        }
        // Any mode but PULL_FROM_END, BOTH included, refreshes from the start.
        boolean fromStart = mCurrentMode != Mode.PULL_FROM_END;
        // The same first and last page rule as canPullStart and canPullEnd, since setRefreshing
        // can also be called directly without a pull.
        if ((fromStart && mIsFirst) || (!fromStart && mIsLast)) {
            return;
        }
        mRefreshing = true;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.refreshing();
        // Holds the header (negative y) or footer (positive y) fully in view, at exactly its own
        // height, while the refresh runs.
        scrollTo(0, fromStart ? -mLoadingHeight : mLoadingHeight);
        if (mOnRefreshListener != null) {
            if (fromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Called by the owner after a refresh and on a short release; it puts both layouts back to
     * their pull labels and hides them again.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches pass to the child, so the shown header or footer stays put
        // until onRefreshComplete.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                // Small moves don't advance mLastY, so a slow drag accumulates until its distance
                // from the last accepted point passes the slop.
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && canPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mBeingDragged = true;
                    } else if (dy < 0 && canPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mBeingDragged = true;
                    }
                    // Advanced even when neither side may be pulled, so the next comparison starts
                    // from here.
                    mLastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the child.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Claims the down only when a pull is possible, so touches that reach this view
                // otherwise fall through.
                return canPullStart() || canPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return false;
                }
                mLastY = event.getY();
                // Measured from the down point, not the last move, e.g. a finger 300 px below
                // mInitialY gives -150; a negative value scrolls the content down and reveals the
                // header.
                int scroll = Math.round((mInitialY - mLastY) / FRICTION);
                boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
                // Clamped to the side being pulled, so moving back past the start point leaves the
                // container at rest instead of showing the other layout.
                scroll = fromStart ? Math.min(0, scroll) : Math.max(0, scroll);
                scrollTo(0, scroll);
                LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
                // Because of the friction, at density 3 the label turns to release only after 384
                // px of finger travel, twice the 192 px height.
                if (Math.abs(scroll) >= mLoadingHeight) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                // Decided from the scroll actually applied, which is the clamped value of the last
                // move.
                if (Math.abs(getScrollY()) >= mLoadingHeight) {
                    setRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Told of a pull from the start (the page before) or from the end (the page after).
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The header or footer: a label for its state (pull, release, refreshing) and a sub label.
     */
    public static class LoadingLayout extends LinearLayout {
        private final TextView mLabel;
        private final TextView mSubLabel;
        /**
         * The stored labels are shown only on a state change; the pull setters also show theirs at
         * once, since pull is the resting state.
         */
        private CharSequence mPullLabel = "";
        private CharSequence mReleaseLabel = "";
        private CharSequence mRefreshingLabel = "";
        private CharSequence mPullSubLabel = "";
        private CharSequence mReleaseSubLabel = "";

        public LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mLabel = new TextView(context);
            mLabel.setTextColor(Color.DKGRAY);
            mSubLabel = new TextView(context);
            mSubLabel.setTextColor(Color.GRAY);
            addView(mLabel);
            addView(mSubLabel);
        }

        public void setPullLabel(CharSequence label) {
            mPullLabel = label;
            mLabel.setText(label);
        }

        public void setReleaseLabel(CharSequence label) {
            mReleaseLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            mRefreshingLabel = label;
        }

        public void setPullSubLabel(CharSequence label) {
            mPullSubLabel = label;
            mSubLabel.setText(label);
        }

        public void setReleaseSubLabel(CharSequence label) {
            mReleaseSubLabel = label;
        }

        /**
         * Replaces only the visible sub label; the next state change puts a stored sub label back.
         */
        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
        }

        void pullToRefresh() {
            mLabel.setText(mPullLabel);
            mSubLabel.setText(mPullSubLabel);
        }

        void releaseToRefresh() {
            mLabel.setText(mReleaseLabel);
            mSubLabel.setText(mReleaseSubLabel);
        }

        void refreshing() {
            // Only the main label changes, so the sub label of the pull or release state stays
            // visible during the refresh.
            mLabel.setText(mRefreshingLabel);
        }

        void reset() {
            // Back to the pull labels, the text kept while the layout is hidden and shown at the
            // start of the next pull.
            pullToRefresh();
        }
    }
}
