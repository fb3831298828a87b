/*
 * Draws a row of dots for a ViewPager in which the current page's dot stretches into a colored bar
 * and shrinks back as the next page takes over. setUpWithViewPager registers this view as the
 * pager's listener and stores the dot count, which sets the measured width. onPageScrolled turns
 * scroll offsets into current, next and change. onDraw reads those three values to set each dot's
 * length and its color, blended from startColor toward endColor.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixletro.ui.utils.DimenCons;

/**
 * <p> A view like iOS indicator
 */
public class DotIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private int indicatorNumber;
    private Paint paint;
    float maxLength = DimenCons.DP_8;
    float pointSpace = DimenCons.DP_5;
    /**
     * current is the page whose dot grows by change times maxLength; next is the neighbor that
     * gets the remaining 1 - change.
     */
    int current = 0;
    int next = 1;
    int startColor = Color.parseColor("#33000000");
    int endColor = Color.parseColor("#35E2CA");

    int pointSize = DimenCons.DP_4;
    private float change;
    private float startX;
    private float startY;
    private float stopX;

    public DotIndicatorView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Every constructor creates the paint through initPaint.
     */
    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width fits every dot plus one stretched bar: with 3 dots it is maxLength + 4 pointSize +
        // 2 pointSpace. Height is forced to pointSize, whatever the parent asks.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (maxLength + pointSize * (indicatorNumber + 1) + pointSpace * (indicatorNumber - 1)),
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pointSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot is a line with round caps and a stroke as thick as the view, so a 1 px line
        // renders as a round dot of diameter pointSize. Drawing starts at x = pointSize, past the
        // radius of the left cap.
        paint.setStrokeWidth(getHeight());
        startX = stopX = pointSize;
        startY = pointSize / 2;
        for (int i = 0; i < indicatorNumber; i++) {
            // current is tested first, so when next is clamped onto the same index at the first or
            // last page, that dot is drawn as current.
            if (current == i) {
                int currentColor = getCurrentColor(change, startColor, endColor);
                paint.setColor(currentColor);
                stopX = startX + 1 + maxLength * change;
            } else if (next == i) {
                int nextColor = getCurrentColor(1 - change, startColor, endColor);
                paint.setColor(nextColor);
                stopX = startX + 1 + maxLength * (1 - change);
            } else {
                paint.setColor(startColor);
                stopX = startX + 1;
            }
            canvas.drawLine(startX, startY, stopX, startY, paint);
            startX = stopX + pointSpace + pointSize;
        }
    }

    /**
     * Linear blend per channel: percent 0 returns startColor, 1 returns endColor, and 0.5 lands
     * halfway on each of alpha, red, green and blue.
     */
    private int getCurrentColor(float percent, int startColor, int endColor) {
        int siR = Color.red(startColor), siB = Color.blue(startColor),
                siG = Color.green(startColor), siA = Color.alpha(startColor),
                eiR = Color.red(endColor), eiB = Color.blue(endColor),
                eiG = Color.green(endColor), eiA = Color.alpha(endColor);
        int resultA = (int) (siA + (eiA - siA) * percent),
                resultR = (int) (siR + (eiR - siR) * percent),
                resultG = (int) (siG + (eiG - siG) * percent),
                resultB = (int) (siB + (eiB - siB) * percent);
        return Color.argb(resultA, resultR, resultG, resultB);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("viewpager", "position" + position + "----" + "percent" + positionOffset);
        // A zero offset means the pager rests on position, so it becomes current. Dragging
        // forward, position equals current: at offset 0.3, change is 0.7 and next is current + 1,
        // capped at the last dot. Dragging backward reports current - 1, so change equals the
        // offset and next is current - 1, floored at 0.
        if (positionOffset == 0) {
            current = position;
        }
        if (current == position) {
            next = current + 1 > indicatorNumber - 1 ? indicatorNumber - 1 : current + 1;
            change = 1 - positionOffset;
        } else {
            next = current - 1 < 0 ? 0 : current - 1;
            change = positionOffset;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * requestLayout is needed because the measured width depends on the count. Before this call
     * the count is 0, so onDraw draws no dots.
     */
    public void setUpWithViewPager(ViewPager viewPager, int number) {
        viewPager.addOnPageChangeListener(this);
        this.indicatorNumber = number;
        requestLayout();
        invalidate();
    }
}
