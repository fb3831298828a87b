/*
 * A vertical index bar that draws one label per entry of a string list, stacked top to bottom and
 * centred across the width, and reports the label under the finger. onMeasure fixes the height at
 * one row per entry. A row is the paint's bounds height for "A" plus a 12dp margin. onDraw and the
 * touch handler both read that list, and the listener receives the selected label on every touch
 * event, with separate down and up callbacks. setDataSource itself requests no new layout or
 * redraw.
 */
package com.torbelio.android.auth.view;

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

    private Paint mPaint;
    private List<String> mDataSource;
    /**
     * Row height in pixels. onMeasure sets it, and onDraw uses it as the step between baselines.
     */
    private int mSingleLetterHeight;
    private int mTextMargin;
    OnSlideTouchListener mSlideTouchLisn;

    /**
     * Every constructor creates the paint and margin, so the view may be built in code or from XML.
     */
    public MySlideBarView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#66000000"));
        mPaint.setTextSize(DensityUtil.dip2px(getContext(), 11.0F));
        mPaint.setTypeface(Typeface.DEFAULT);
        mTextMargin = DensityUtil.dip2px(getContext(), 12.0F);// 间隔
    }

    public MySlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySlideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDataSource(List<String> list) {
        this.mDataSource = list;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect rect = new Rect();
        mPaint.getTextBounds("A", 0, 1, rect);
        // Example: if "A" measures 8px tall and the margin comes to 24px, each row is 32px, so 26
        // entries give a total height of 832px.
        mSingleLetterHeight = rect.height() + mTextMargin;
        int total_height = 0;
        for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
            total_height += mSingleLetterHeight;
        }
        LogMgr.w("total_height = " + total_height);
        // The height is forced to rows times entries. A null or empty list gives a height of 0.
        setMeasuredDimension(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(total_height, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (CollectionUtil.isEmpty(mDataSource)) return;
        // 居中设置
        for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
            float x_position = getWidth() / 2 - mPaint.measureText(mDataSource.get(i)) / 2;
            // Baselines sit at the bottom of each row: entry i, counting from 0, is drawn at y =
            // rowHeight × (i + 1), with x chosen so the text's measured width is centred.
            canvas.drawText(mDataSource.get(i), x_position, mSingleLetterHeight * (i + 1), mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (CollectionUtil.isEmpty(mDataSource)) return true;
        // The touch y is mapped across the full height. With 26 entries and a height of 832, y =
        // 100 gives 100 / 832 × 26 ≈ 3.1, which truncates to 3. The two clamps below keep drags
        // above or below the bar on the first or last entry.
        int index = (int) (event.getY() / getHeight() * CollectionUtil.size(mDataSource));
        if (index < 0) index = 0;
        if (index >= CollectionUtil.size(mDataSource)) index = CollectionUtil.size(mDataSource) - 1;
        LogMgr.w(mDataSource.get(index));
        // Runs for every event, moves included, so the listener can receive the same section many
        // times during one drag.
        if (mSlideTouchLisn != null) mSlideTouchLisn.onSectionSelected(mDataSource.get(index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mSlideTouchLisn != null) mSlideTouchLisn.onActionUp();
                break;
            case MotionEvent.ACTION_DOWN:
                if (mSlideTouchLisn != null) mSlideTouchLisn.onActionDown();
                break;
        }
        // Every event is reported as handled, even with an empty list. super is never called, so
        // View's own touch dispatch does not run for this view.
        return true;
    }

    public void setOnSlideTouchListener(OnSlideTouchListener l) {
        mSlideTouchLisn = l;
    }

    public interface OnSlideTouchListener {

        void onActionDown();

        void onActionUp();

        void onSectionSelected(String section);
    }
}
