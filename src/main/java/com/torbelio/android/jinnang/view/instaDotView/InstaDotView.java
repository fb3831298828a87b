/*
 * Draws mNoOfPages dots in a row, centred horizontally, with the dot for mCurrentPage in the
 * active paint. setNoOfPages hides the view with GONE when there are 0 or 1 pages and asks for a
 * new measure. onPageChange moves the highlight, and reset returns it to the first dot.
 */
package com.torbelio.android.jinnang.view.instaDotView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rentalor.util.DensityUtil;

/**
 * A row of page dots, the current page's dot highlighted; hidden when there is one page or none.
 */
public class InstaDotView extends View {

    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDotSize;
    private final int mDotMargin;
    private int mNoOfPages;
    private int mCurrentPage;

    public InstaDotView(Context context) {
        this(context, null);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivePaint.setColor(Color.parseColor("#11BF79"));
        mInactivePaint.setColor(Color.parseColor("#BDBDBD"));
        mDotSize = DensityUtil.dip2px(context, 6);
        // The dot size and gap are converted from dp to pixels once, at construction.
        mDotMargin = DensityUtil.dip2px(context, 4);
    }

    public void reset() {
        mCurrentPage = 0;
        invalidate();
    }

    public void setNoOfPages(int noOfPages) {
        mNoOfPages = noOfPages;
        setVisibility(noOfPages > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void onPageChange(int page) {
        // There is no range check: a page outside 0 to mNoOfPages-1 leaves every dot inactive.
        mCurrentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 4 pages need 4 dots and 3 gaps; max(0, …) keeps the width 0 rather than
        // negative when there are no pages.
        int width = mNoOfPages * mDotSize + Math.max(0, mNoOfPages - 1) * mDotMargin;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDotSize / 2f;
        // Centres the row in the actual width, which can be wider than the measured width.
        float startX = (getWidth() - (mNoOfPages * mDotSize + Math.max(0, mNoOfPages - 1) * mDotMargin)) / 2f;
        for (int i = 0; i < mNoOfPages; i++) {
            float cx = startX + i * (mDotSize + mDotMargin) + radius;
            canvas.drawCircle(cx, getHeight() / 2f, radius, i == mCurrentPage ? mActivePaint : mInactivePaint);
        }
    }
}
