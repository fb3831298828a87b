/*
 * Turns pages with one main-thread Runnable that posts itself again after each turn while
 * mAutoScroll is set. Every post first removes any pending one, so at most one turn is queued.
 * Touches stop and resume the same task. Detaching removes it but keeps the flag, so attaching
 * resumes it.
 */
package com.rentalor.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that turns to the next page every interval while auto scroll runs. At the last
 * page it goes back to the first when cycling, else it stops. A touch pauses it until the finger
 * lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * In milliseconds.
     */
    public static final int DEFAULT_INTERVAL = 1500;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mCycle = true;
    private boolean mAutoScroll;
    private boolean mStopByTouch;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Turns first, then posts again only if scrollOnce did not stop auto scroll at the
            // last page.
            scrollOnce();
            if (mAutoScroll) {
                sendScrollMessage(mInterval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        sendScrollMessage(mInterval);
    }

    /**
     * The first turn waits the given delay; later turns use the interval.
     */
    public void startAutoScroll(int delayTimeInMills) {
        mAutoScroll = true;
        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public long getInterval() {
        return mInterval;
    }

    public void setCycle(boolean isCycle) {
        mCycle = isCycle;
    }

    public boolean isCycle() {
        return mCycle;
    }

    private void sendScrollMessage(long delayTimeInMills) {
        // Removing first keeps a single pending turn even when start is called repeatedly.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, delayTimeInMills);
    }

    /** Turns one page forward; past the last page it wraps to the first when cycling. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // An empty or single-page adapter never moves.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (mCycle) {
                // Jumps back without animation; for example, with 4 pages, page 3 goes to 0.
                setCurrentItem(0, false);
            } else {
                stopAutoScroll();
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a touch that stopped auto scroll sets mStopByTouch, so lifting the finger never
        // starts scrolling that was off.
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStopByTouch) {
            mStopByTouch = false;
            // Resumes with a full interval counted from the lift.
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a run that detach paused.
        if (mAutoScroll) {
            sendScrollMessage(mInterval);
        }
    }
}
