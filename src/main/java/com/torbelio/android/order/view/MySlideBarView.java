/*
 * A vertical index bar that draws each string of its list centered horizontally, one row per
 * entry, and reports the entry under the finger. onMeasure sets the height to row height times
 * entry count, the row height being the bounds of "A" at 11dp plus a 12dp margin, and onDraw puts
 * each entry's baseline on the bottom of its row. Each touch event maps its y to an entry and
 * passes it to the listener, also signalling down and up. setDataSource does not request a layout,
 * so a list set after measuring keeps the old height until the next layout.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;

import java.util.List;

public class MySlideBarView extends View {


    private List<String> mDataSource;
    /**
     * Set in onMeasure and read by onDraw for baselines, so drawing relies on a prior measure.
     */
    private int mSingleLetterHeight;
    private Paint mPaint;
    /**
     * Added to each row's height; 12dp in pixels, set in init.
     */
    private int mTextMargin;// 字母与上下的间隔


    public MySlideBarView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 创建画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setColor(Color.parseColor("#66000000")); // 画笔的颜色
        mPaint.setTextSize(DensityUtil.dip2px(getContext(), 11));// 文字大小
        mPaint.setTypeface(Typeface.DEFAULT);// 设置字体

        mTextMargin = DensityUtil.dip2px(getContext(), 12);
    }

    public MySlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySlideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDataSource(List<String> dataSource) {
        mDataSource = dataSource;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect rect = new Rect();
        // Every row uses the height of "A" whatever characters an entry holds; an 8px glyph with a
        // 36px margin gives 44px rows.
        mPaint.getTextBounds("A", 0, "A".length(), rect);
        int singleLetterHeight = rect.height() + mTextMargin;
        this.mSingleLetterHeight = singleLetterHeight;
        int total_height = 0;
        // One row per entry, so with 44px rows 26 entries measure 1144px and an empty list
        // measures 0.
        for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
            total_height += this.mSingleLetterHeight;
        }
        LogMgr.w("total_height = " + total_height);
        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(total_height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (CollectionUtil.isEmpty(mDataSource))
            return;
        // drawText takes the baseline, so entry i sits on the bottom edge of row i+1: with 44px
        // rows entry 0 is at 44 and entry 2 at 132.
        for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
            String letterText = mDataSource.get(i);
            float textWidth = mPaint.measureText(letterText);
            // getWidth() / 2 - textWidth / 2 让字母X轴居中
            canvas.drawText(letterText, (getWidth() / 2) - (textWidth / 2),
                    mSingleLetterHeight * (i + 1), mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y proportionally over the full height: 26 entries in 1144px with y=500 gives
        // 500/1144*26 = 11.36, truncated to 11.
        int index = (int) (event.getY() / getHeight() * CollectionUtil.size(mDataSource));
        //防止越界
        if (index < 0) {
            index = 0;
        }
        // y equal to the height maps to exactly size, and drags below the view go further, so this
        // clamp to the last entry is needed.
        if (index >= CollectionUtil.size(mDataSource)) {
            index = CollectionUtil.size(mDataSource) - 1;
        }
        LogMgr.w(mDataSource.get(index));
        if (mSlideTouchLisn != null) {
            // The section is reported on every event, each move included, so a listener can
            // receive the same letter many times in a row.
            mSlideTouchLisn.onSectionSelected(mDataSource.get(index));
        }
        // Down and up are reported after the section, so onActionDown follows the first
        // onSectionSelected; moves and cancel report only the section.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mSlideTouchLisn != null) {
                    mSlideTouchLisn.onActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSlideTouchLisn != null) {
                    mSlideTouchLisn.onActionUp();
                }
                break;
        }
        // Returning true claims the whole gesture, so this view keeps receiving the moves and the
        // up.
        return true;
    }

    OnSlideTouchListener mSlideTouchLisn;

    public void setOnSlideTouchListener(OnSlideTouchListener lisn) {
        mSlideTouchLisn = lisn;
    }

    public interface OnSlideTouchListener {
        void onActionUp();

        void onActionDown();

        void onSectionSelected(String letter);
    }
}
