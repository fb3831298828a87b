/*
 * Draws the whole line in onDraw from two values the pager's callbacks keep: the page being
 * scrolled from, and the fraction toward the next. setViewPager registers the view as a
 * page-change listener and reads the current page. setCurrentItem moves the pager and the line
 * together, and throws until a pager is bound. The page count is read from the adapter at every
 * draw, so a changed count only needs a redraw, which is all notifyDataSetChanged does. Events
 * reach one optional outside listener after the line is updated.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A line under the current page's tab: the view's width is split into one slot per page, and
 * the line fills the current slot (less the left/right padding), following the pager's scroll.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPositionOffset;
    private int mLineLeftRightPadding;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the same default colour as the tab strip's selected colour; setSelectedColor
        // replaces it.
        mPaint.setColor(0xFF11BF79);
    }

    public void setSelectedColor(int selectedColor) {
        mPaint.setColor(selectedColor);
        invalidate();
    }

    /** Pixels left out of the line at each side of its slot. */
    public void setUnderLineLeftRightPadingPx(int px) {
        mLineLeftRightPadding = px;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            // Rebinding the same pager does nothing, so the listener is never added twice.
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        // A set item is shown whole, with no part-scroll left over from before.
        mPositionOffset = 0;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** The left edge of the line in pixels, or -1 when there is nothing to underline. */
    float getLineLeft() {
        // No pager, no adapter and an empty adapter all give a count of 0, and so the -1 that
        // stops drawing.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (count == 0) {
            return -1;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Example: width 400 with no view padding, 4 pages and 10 px line padding; page 1 scrolled
        // 0.5 gives 100 * 1.5 + 10 = 160.
        return getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset) + mLineLeftRightPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getLineLeft();
        if (left < 0) {
            return;
        }
        // Reached only when getLineLeft found a pager with pages, so the adapter exists and the
        // count is above zero.
        int count = mViewPager.getAdapter().getCount();
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // The right edge is one slot past left, less the padding at both sides; in the example,
        // 160 + 100 - 20 = 240.
        float right = left + pageWidth - 2 * mLineLeftRightPadding;
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Mid-scroll the line is left to onPageScrolled, so a selection does not make it jump.
        if (mPositionOffset == 0) {
            mCurrentPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
