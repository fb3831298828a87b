/*
 * Draws up to five string tags side by side on one line in place of the TextView's own text, each
 * optionally sitting on a shared background drawable. Styled attributes set the padding around
 * each tag and the gap between tags. setTagArrays stores the list, clears mInitialized and
 * requests layout and redraw. The next onMeasure then caches the font's ascent as mLineHeight, and
 * getLineHeight sets mExtra as a side effect. onDraw uses both values to place each tag's baseline
 * and background box.
 */
package com.torbelio.android.jinnang.view.onway;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

public class AutoChangeLineTextView extends TextView {

    private int mBackgroundResource;
    private int mPadding;
    private int mHorizontalSpacing;

    private int mVerticalSpacing;
    private int mLines;


    private boolean mSingleLine;

    private boolean mInitialized = false;


    /**
     * Cap on how many tags onDraw renders; any tags past the fifth in the list are ignored.
     */
    private static final int MAX_COUNT = 5;
    private Drawable mBackgroundDrawable;
    /**
     * Held by reference as passed to setTagArrays, so later changes to the caller's list show on
     * the next draw.
     */
    private List<String> mTagArrays;
    private int mLineHeight;
    /**
     * Font-metrics correction that getLineHeight sets and onDraw subtracts from the baseline; it
     * is recomputed on every getLineHeight call.
     */
    private int mExtra;

    public AutoChangeLineTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoChangeLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoChangeLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the styled attributes by raw index, so the order of the AutoChangeLineTextView
     * styleable entries must match these indexes (1 padding, 2 spacing, 5 vertical spacing, 3
     * lines, 4 single line, 0 background).
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AutoChangeLineTextView);
        mPadding = obtainStyledAttributes.getDimensionPixelSize(1, 0);

        mHorizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        // Stores the distance from one tag's text end to the next tag's text start, which covers
        // both backgrounds' inner padding. For example, padding 4 and spacing 6 give 14.
        mHorizontalSpacing = mPadding * 2 + mHorizontalSpacing;

        mVerticalSpacing = obtainStyledAttributes.getDimensionPixelSize(5, 0);
        mLines = obtainStyledAttributes.getInteger(3, Integer.MAX_VALUE);
        mSingleLine = obtainStyledAttributes.getBoolean(4, false);
        mBackgroundResource = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();

        // Attribute 0 defaults to resource id 0 when absent, and then no background is drawn.
        mBackgroundDrawable = mBackgroundResource != 0 ? getResources().getDrawable(mBackgroundResource) : null;
        // Extends bottom padding by the tag padding minus one pixel, so the background box, which
        // reaches mPadding below the line, is not clipped.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + mPadding - 1);
    }

    /**
     * A null or empty list is ignored and the previous tags stay shown; otherwise the cached line
     * height is invalidated so onMeasure recomputes it.
     */
    public void setTagArrays(List<String> tagArrays) {
        if (CollectionUtil.isEmpty(tagArrays)) {
            return;
        }
        mTagArrays = tagArrays;
        mInitialized=false;
        requestLayout();
        invalidate();
    }


    /**
     * Returns only the ascent's magnitude and sets mExtra = |top| - |ascent| - |bottom| +
     * |descent|. For example, top -20, ascent -16, bottom 6 and descent 4 give 16 and mExtra 2.
     */
    @Override
    public int getLineHeight() {
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        mExtra = Math.abs(fm.top) - Math.abs(fm.ascent) - Math.abs(fm.bottom) + Math.abs(fm.descent);
        return Math.abs(fm.ascent);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the line height only on the first measure after construction or setTagArrays, not
        // on every pass.
        if (!mInitialized) {
            mInitialized = true;
            mLineHeight = getLineHeight();
        }
    }

    /**
     * Does not call super.onDraw, so only the tags are painted, never the TextView's regular text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //抽离TextView的画笔
        final TextPaint textColorsPaint = getPaint();
        textColorsPaint.setColor(getCurrentTextColor());
        textColorsPaint.drawableState = getDrawableState();

        final int compoundPaddingLeft = getCompoundPaddingLeft();
        final int compoundPaddingTop = getCompoundPaddingTop();
        final int compoundPaddingRight = getCompoundPaddingRight();
        final int compoundPaddingBottom = getCompoundPaddingBottom();
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();
        final int right = getRight();
        final int left = getLeft();
        final int bottom = getBottom();
        final int top = getTop();

        final int extendedPaddingTop = getExtendedPaddingTop();
        final int extendedPaddingBottom = getExtendedPaddingBottom();

        final int height = bottom - top;
        // Clips to the content area, keeping the extended top padding out only when scrolled and
        // the bottom padding out unless scrolled to the layout's end.
        canvas.clipRect(compoundPaddingLeft + scrollX, scrollY == 0 ? 0.0F : extendedPaddingTop + scrollY,
                right - left - compoundPaddingRight + scrollX,
                height + scrollY - (scrollY == getLayout().getHeight() - (height - compoundPaddingBottom - compoundPaddingTop) ? 0
                : extendedPaddingBottom));
        //移动画布
        canvas.translate(compoundPaddingLeft, getTotalPaddingTop());
        canvas.save();
        //TODO 需改为能根据字多少自动改变padding
        int lineX = mPadding;
        int count = CollectionUtil.isEmpty(mTagArrays) ? 0 : (mTagArrays.size() > MAX_COUNT ? MAX_COUNT : mTagArrays.size());
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                // Each tag starts after the previous tag's width plus the full spacing. With
                // padding 4, spacing 14 and widths 30 and 40, tags start at x 4 and 48,
                // backgrounds span 0–38 and 44–92, and a 6 px gap is left.
                lineX += getTextWidth(mTagArrays.get(index - 1), textColorsPaint) + mHorizontalSpacing;
            }
            if (mBackgroundDrawable != null) {
                int width = getTextWidth(mTagArrays.get(index), textColorsPaint);
                // The background extends mPadding on every side of the text box, whose height is
                // the ascent, so it stands mLineHeight + 2 × mPadding tall from the top.
                mBackgroundDrawable.setBounds(lineX - mPadding, 0, width + lineX + mPadding, mLineHeight + mPadding * 2);
                mBackgroundDrawable.draw(canvas);
            }
            // The baseline sits one ascent plus the padding down, lifted by mExtra.
            canvas.drawText(mTagArrays.get(index), lineX, mLineHeight - mExtra + mPadding, textColorsPaint);
        }
    }

    /**
     * Sums per-character advances and rounds to whole pixels; an empty string yields 0.
     */
    private int getTextWidth(String text, Paint paint) {
        final int textLength = text.length();
        float[] widths = new float[textLength];
        paint.getTextWidths(text, widths);
        float text_width = 0;
        for (int i = 0; i < textLength; i++) {
            text_width += widths[i];
        }
        return Math.round(text_width);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
