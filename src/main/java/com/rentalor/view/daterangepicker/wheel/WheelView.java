/*
 * Draws the adapter's items itself rather than holding child views. Each frame it asks the adapter
 * for the items around mCurrentItem, measures each at item height and draws it shifted by the drag
 * offset. Drags build up mScrollingOffset, which doScroll turns into whole-item steps through
 * setCurrentItem; taps jump to the tapped row. Changing listeners hear index changes, scrolling
 * listeners hear drags and clicking listeners hear taps. Adapter data changes only trigger a
 * redraw.
 */
package com.rentalor.view.daterangepicker.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.view.daterangepicker.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current item in the middle between two lines.
 * Dragging moves it item by item; a tap on an item makes it current. A cyclic wheel runs on from
 * its last item to its first; a non-cyclic one stops at its ends.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * 40 dp in pixels, fixed at construction; every row and the measured height use it.
     */
    private final int mItemHeight;
    private float mLastY;
    private float mDownY;
    /**
     * The part of a drag in pixels not yet turned into whole items; doScroll keeps it under one
     * item height and release resets it.
     */
    private int mScrollingOffset;
    private boolean mScrolling;
    private final Paint mLinePaint = new Paint();

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mLinePaint.setColor(0xFFE5E5E5);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
            // The adapter's config overrides any count set earlier by setVisibleItems.
            mVisibleItems = mViewAdapter.getConfig().mMaxLines;
        }
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item current; out of range it wraps round on a cyclic wheel, else it is ignored.
     * The wheel moves at once whether animated or not.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Wraps negatives too: with 10 items, -1 gives 9 and 12 gives 2.
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Iterates over a copy so a listener may add or remove listeners while it is being
            // told.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, mCurrentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly the visible rows: 5 rows of 40 dp is 200 dp plus padding.
        int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
        // The top of the centre row; the two lines frame it.
        float centerTop = (getHeight() - mItemHeight) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side so rows sliding in during a drag are drawn; with 5 visible
        // rows, the offsets run from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // No view is passed for reuse, so the adapter builds a fresh item each time and only
            // the centre one gets the selected colour.
            View item = mViewAdapter.getItem(index, null, null);
            if (item == null) {
                continue;
            }
            if (item instanceof TextView && i == 0) {
                ((TextView) item).setTextColor(mViewAdapter.getConfig().mWheelTVSelectorColor);
            }
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), mItemHeight);
            int save = canvas.save();
            // Row i sits i item heights from the centre row, moved by the current drag.
            canvas.translate(0, centerTop + i * mItemHeight + mScrollingOffset);
            item.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mViewAdapter == null) {
            // Touches are always consumed, even when disabled or without an adapter.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after a quarter of an item height, so small movements still
                // count as a tap.
                if (!mScrolling && Math.abs(event.getY() - mDownY) > mItemHeight / 4f) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    // Adds the movement since the last event; for example, 10 px down raises the
                    // offset by 10.
                    mScrollingOffset += (int) (event.getY() - mLastY);
                    mLastY = event.getY();
                    doScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    // Drops any part-item offset, so the wheel settles on the current item.
                    mScrollingOffset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Counts rows from the centre, rounded to the nearest: with height 200 and
                    // item 40, a tap at y 170 gives floor(1.75 + 0.5) = 2, two rows below.
                    int distance = (int) Math.floor((event.getY() - getHeight() / 2f) / mItemHeight + 0.5f);
                    int item = mCurrentItem + distance;
                    for (OnWheelClickedListener listener : mClickingListeners) {
                        listener.onItemClicked(this, item);
                    }
                    // Clicking listeners get the raw index; setCurrentItem then ignores it out of
                    // range on a non-cyclic wheel and wraps it on a cyclic one.
                    setCurrentItem(item, true);
                }
                break;
        }
        return true;
    }

    /** Turns whole items out of the drag offset; a non-cyclic wheel stops at its ends. */
    private void doScroll() {
        // Integer division truncates toward zero: an offset of 90 with 40 px items is 2 steps,
        // leaving 10, and -90 is -2, leaving -10.
        int steps = mScrollingOffset / mItemHeight;
        if (steps != 0) {
            int count = mViewAdapter.getItemsCount();
            // A downward drag (positive offset) brings earlier items to the centre.
            int target = mCurrentItem - steps;
            if (!mCyclic) {
                // Clamped so a long drag stops at the first or last item.
                target = Math.max(0, Math.min(count - 1, target));
            }
            mScrollingOffset -= steps * mItemHeight;
            setCurrentItem(target, false);
        }
        // At an end, leftover offset in the blocked direction is dropped, so the wheel does not
        // slide past its first or last item.
        if (!mCyclic && ((mCurrentItem == 0 && mScrollingOffset > 0)
                || (mCurrentItem == mViewAdapter.getItemsCount() - 1 && mScrollingOffset < 0))) {
            mScrollingOffset = 0;
        }
        invalidate();
    }
}
