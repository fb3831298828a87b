/*
 * Adds two switches to the pager. mScrollEnabled gates both touch methods, and mWrapContentEnabled
 * makes onMeasure size the pager to its tallest child page. Both are plain flags, read on the next
 * touch or layout pass.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose swiping can be switched off, and which can take the height of its tallest
 * page when its height is wrap_content.
 */
public class ExViewPager extends ViewPager {

    private boolean mScrollEnabled = true;
    private boolean mWrapContentEnabled;

    public ExViewPager(Context context) {
        super(context);
    }

    public ExViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    public boolean isScrollEnabled() {
        return mScrollEnabled;
    }

    public void setWrapContentEnabled(boolean enabled) {
        mWrapContentEnabled = enabled;
        // Requests a layout so the new height rule applies at once.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager neither takes nor consumes
        // touches, so they reach the pages or the parent instead.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height is kept as given; wrap_content usually arrives as AT_MOST or
        // UNSPECIFIED.
        if (mWrapContentEnabled && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with unlimited height to find its natural size, so pages
                // 200 and 350 px tall give 350. Only pages the pager currently holds as children
                // count.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Forcing EXACTLY makes the pager's own measure use that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
