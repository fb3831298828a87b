/*
 * Draws two circles near the bottom of the view, joined by a filled shape bounded by two quadratic
 * curves. onPageScrolled computes the centres, radii and colour from the title bounds given
 * through onPositionDataProvide and the scroll fraction, then invalidates. onDraw only paints
 * those stored values. Until the first scroll call, both circles sit at x 0 with radius 0.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Two dots under the titles, joined by a bezier neck, that stretch from the current title's
 * centre to the next one's as the pager scrolls; the colour blends through the given colours.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private List<RectF> mTitleBounds = new ArrayList<>();
    /**
     * Colours are cycled by page index: page i uses mColors[i % length].
     */
    private int[] mColors = {0xFF11BF79};
    private float mLeftX, mLeftRadius, mRightX, mRightRadius;
    private final float mMaxRadius;
    private final float mMinRadius;
    private final float mYOffset;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMaxRadius = 3.5f * density;
        mMinRadius = 2f * density;
        mYOffset = 1.5f * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Unboxes the colours into a plain array, which onPageScrolled indexes by page.
     */
    public void setColors(Integer... colors) {
        mColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            mColors[i] = colors[i];
        }
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        // Holds the navigator's list by reference, so its later layouts are seen here.
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no bounds yet, or a position past the last title, nothing changes.
        if (mTitleBounds.isEmpty() || position >= mTitleBounds.size()) {
            return;
        }
        int count = mColors.length;
        int color = mColors[position % count];
        int nextColor = mColors[(position + 1) % count];
        // ArgbEvaluator blends each channel separately. At offset 0.5 the colour is halfway
        // between this page's colour and the next page's.
        mPaint.setColor((Integer) mEvaluator.evaluate(positionOffset, color, nextColor));
        RectF current = mTitleBounds.get(position);
        // On the last title, next equals current, so both dots stay on it.
        RectF next = mTitleBounds.get(Math.min(position + 1, mTitleBounds.size() - 1));
        float fromX = current.centerX();
        float toX = next.centerX();
        // The leading dot covers the whole distance in the first half of the swipe, the trailing
        // dot in the second half. Example: centres at 100 and 300 with offset 0.25 give left x 200
        // and right x 100. Offset 0.75 gives 300 and 200.
        mLeftX = fromX + (toX - fromX) * Math.min(1f, positionOffset * 2);
        mRightX = fromX + (toX - fromX) * Math.max(0f, positionOffset * 2 - 1);
        // The radii trade off linearly: the first dot shrinks from mMaxRadius to mMinRadius while
        // the second grows.
        mLeftRadius = mMaxRadius + (mMinRadius - mMaxRadius) * positionOffset;
        mRightRadius = mMinRadius + (mMaxRadius - mMinRadius) * positionOffset;
        // the dot that leads is the one moving ahead, so swap to keep left < right
        if (mLeftX > mRightX) {
            float x = mLeftX; mLeftX = mRightX; mRightX = x;
            float r = mLeftRadius; mLeftRadius = mRightRadius; mRightRadius = r;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres sit mYOffset plus the largest radius above the bottom, so the biggest dot just
        // fits.
        float y = getHeight() - mYOffset - mMaxRadius;
        canvas.drawCircle(mLeftX, y, mLeftRadius, mPaint);
        canvas.drawCircle(mRightX, y, mRightRadius, mPaint);
        mPath.reset();
        float anchorX = (mLeftX + mRightX) / 2;
        mPath.moveTo(mLeftX, y - mLeftRadius);
        // Both curves bend towards the centre line at the midpoint, pinching the join into a neck
        // that narrows as the dots part.
        mPath.quadTo(anchorX, y, mRightX, y - mRightRadius);
        mPath.lineTo(mRightX, y + mRightRadius);
        mPath.quadTo(anchorX, y, mLeftX, y + mLeftRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
