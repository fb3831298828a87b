/*
 * Makes a horizontal ViewPager behave vertically without changing its paging logic: touch
 * coordinates are swapped before the pager sees them, and a page transformer undoes the horizontal
 * slide and applies it on the y axis instead. A page-change listener registered in the constructor
 * turns the idle scroll state into an OnPageScrollEndListener call.
 */
package com.torbelio.android.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages are stacked and swiped vertically. The touch events are handed to the
 * horizontal pager with x and y swapped, and each page is drawn in place of the horizontal slide.
 */
public class VerticalViewPager extends ViewPager {

    private OnPageScrollEndListener mScrollEndListener;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle follows each settled swipe or page change, so the listener hears of every
                // finished scroll.
                if (state == SCROLL_STATE_IDLE && mScrollEndListener != null) {
                    mScrollEndListener.onPageScrollEnd();
                }
            }
        });
    }

    public void setOnPageScrollEndListener(OnPageScrollEndListener listener) {
        mScrollEndListener = listener;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0 and the event passes through unchanged, which also avoids
        // dividing by zero.
        if (width > 0 && height > 0) {
            // Maps each axis proportionally onto the other, e.g. on 1080x1920 a touch at (270,
            // 1440) becomes (810, 480); applying it again gives back (270, 1440).
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the event back, because the same event object goes on to the child pages and they
        // need its real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Cancels the horizontal slide and moves the page vertically by the same fraction.
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1 || position > 1) {
                // Pages more than one place from the current one are hidden.
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // The pager has already shifted the page by position times its width; this cancels
                // that and moves it by the same fraction of its height, e.g. position -0.5 lifts
                // the page by half its height.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    public interface OnPageScrollEndListener {
        void onPageScrollEnd();
    }
}
