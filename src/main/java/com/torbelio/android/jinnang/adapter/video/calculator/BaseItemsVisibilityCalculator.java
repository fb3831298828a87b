/*
 * onScrolled updates the direction first, then on a drag or fling hands the position getter to
 * onStateTouchScroll; an idle state does nothing more. The direction starts as DOWN. It is judged
 * from the first visible position and the first child's top, both saved on the previous call.
 */
package com.torbelio.android.jinnang.adapter.video.calculator;

import android.view.View;

import com.torbelio.android.jinnang.adapter.video.scroll.ItemsPositionGetter;

/**
 * Follows the scroll direction of a list from its first visible item and hands each scroll step
 * to the subclass while the list is dragged or flung. The scroll state values are those of
 * AbsListView and RecyclerView (0 idle, 1 touch or drag, 2 fling or settle).
 */
public abstract class BaseItemsVisibilityCalculator implements ListItemsVisibilityCalculator {

    public enum ScrollDirection {
        UP, DOWN
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    protected final ItemsPositionGetter mPositionGetter;
    protected ScrollDirection mScrollDirection = ScrollDirection.DOWN;

    /**
     * -1 means there is no earlier sample, so the first call only records values. A missing first
     * child skips a call entirely.
     */
    private int mOldFirstVisiblePosition = -1;
    private int mOldTop;

    public BaseItemsVisibilityCalculator(ItemsPositionGetter positionsGetter) {
        mPositionGetter = positionsGetter;
    }

    @Override
    public void onScrolled(int scrollState) {
        detectScrollDirection();
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                onStateTouchScroll(mPositionGetter);
                break;
            case SCROLL_STATE_IDLE:
            default:
                break;
        }
    }

    private void detectScrollDirection() {
        int firstVisiblePosition = mPositionGetter.getFirstVisiblePosition();
        View view = mPositionGetter.getChildAt(0);
        if (view == null) {
            return;
        }
        int top = view.getTop();
        if (mOldFirstVisiblePosition != -1) {
            if (firstVisiblePosition == mOldFirstVisiblePosition) {
                // When the first item is unchanged, a top that moves down means the list scrolled
                // UP. Example: a top going from -40 to -10 gives UP, while an equal top keeps the
                // last direction.
                if (top > mOldTop) {
                    mScrollDirection = ScrollDirection.UP;
                } else if (top < mOldTop) {
                    mScrollDirection = ScrollDirection.DOWN;
                }
            } else {
                // When the first item changes, the index decides: going from 5 to 4 is UP, and
                // from 5 to 6 is DOWN.
                mScrollDirection = firstVisiblePosition < mOldFirstVisiblePosition ? ScrollDirection.UP : ScrollDirection.DOWN;
            }
        }
        mOldFirstVisiblePosition = firstVisiblePosition;
        mOldTop = top;
    }

    public abstract void onStateLost();

    protected abstract void onStateTouchScroll(ItemsPositionGetter positionsGetter);
}
