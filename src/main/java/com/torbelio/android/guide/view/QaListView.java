/*
 * Turns ListView scroll and touch events into ObservableScrollViewCallbacks calls and shares
 * touches with a parent pager. All state lives in the nested ScrollObserver, which
 * QaExpandableListView reuses: onTouchEvent feeds it raw events, and the OnScrollListener
 * installed in the constructor feeds it scroll changes. On down it takes the gesture from the
 * interception group; on each move it gives it back only when the list can no longer scroll in the
 * finger's direction.
 */
package com.torbelio.android.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports its scrolling to {@link ObservableScrollViewCallbacks}; while it can
 * still scroll, it keeps the touch from the interception view group (the vertical pager).
 */
public class QaListView extends ListView implements Scrollable {

    private final ScrollObserver mObserver = new ScrollObserver();

    public QaListView(Context context) {
        this(context, null);
    }

    public QaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once here; replacing the scroll listener later would cut the observer off.
        super.setOnScrollListener(mObserver.scrollListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mObserver.onTouch(this, ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public int getCurrentScrollY() {
        return ScrollObserver.scrollY(this);
    }

    @Override
    public void scrollVerticallyTo(int yPixels) {
        setSelection(0);
        smoothScrollBy(yPixels, 0);
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mObserver.mInterceptionGroup = viewGroup;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mObserver.mCallbacks = listener;
    }

    /**
     * Shared by the guide's list views: tracks scroll y and direction, calls the callbacks.
     */
    static class ScrollObserver {
        /**
         * Set through the Scrollable setters; either may stay null, and every use checks for that.
         */
        ObservableScrollViewCallbacks mCallbacks;
        ViewGroup mInterceptionGroup;
        private int mPrevScrollY;
        /**
         * True from a down event until the first scroll change after it, so onScrollChanged can
         * tell the callbacks this is the first step of a gesture.
         */
        private boolean mFirstScroll;
        private boolean mDragging;
        private float mLastY;
        /**
         * Direction of the last scroll change, handed to onUpOrCancelMotionEvent; reset to STOP on
         * each down, so a tap without scrolling reports STOP.
         */
        private ScrollState mScrollState = ScrollState.STOP;

        static int scrollY(AbsListView list) {
            // An empty list has no row to measure and counts as unscrolled.
            if (list.getChildCount() == 0) {
                return 0;
            }
            View first = list.getChildAt(0);
            // Estimates the offset as the rows above times the first visible row's height plus how
            // far that row is cut off, e.g. position 3, height 100 px, top -40 gives 340; it
            // equals the true offset only when the rows above share that height.
            return list.getFirstVisiblePosition() * first.getHeight() - first.getTop();
        }

        AbsListView.OnScrollListener scrollListener(final AbsListView list) {
            return new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int y = scrollY(list);
                    // Repeated onScroll calls with the same offset are dropped, so the callbacks
                    // see each change of offset once.
                    if (y != mPrevScrollY) {
                        // A larger offset means the content moved up, reported as UP.
                        mScrollState = y > mPrevScrollY ? ScrollState.UP : ScrollState.DOWN;
                        if (mCallbacks != null) {
                            mCallbacks.onScrollChanged(y, mFirstScroll, mDragging);
                        }
                        mFirstScroll = false;
                        mPrevScrollY = y;
                    }
                }
            };
        }

        void onTouch(AbsListView list, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mFirstScroll = true;
                    mDragging = true;
                    mScrollState = ScrollState.STOP;
                    mLastY = ev.getY();
                    if (mInterceptionGroup != null) {
                        // Claims the gesture at once so the pager can't intercept before the move
                        // handling below decides.
                        mInterceptionGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    if (mCallbacks != null) {
                        mCallbacks.onDownMotionEvent();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // the list keeps a drag it can follow; one past its top or end goes to the pager
                    float dy = ev.getY() - mLastY;
                    mLastY = ev.getY();
                    if (mInterceptionGroup != null && dy != 0) {
                        // A finger moving down (dy > 0) needs the list to scroll toward its top,
                        // hence -1; when it can't, false lets the pager take the gesture.
                        mInterceptionGroup.requestDisallowInterceptTouchEvent(list.canScrollVertically(dy > 0 ? -1 : 1));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cleared here, so scroll changes that follow the lift are reported with
                    // dragging false.
                    mDragging = false;
                    if (mCallbacks != null) {
                        mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
