/*
 * Paints its own text line by line using the break points from the TextView layout, up to the
 * maxLines value read from the XML attributes (1 when no attributes are given). When the text
 * overflows, the last drawn line ends in "...". Optional left and right bitmap icons are drawn
 * after the text, each taking one wide character's width. Text baselines and icon tops are
 * computed from the text size plus the extra line spacing.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class AutoLinesTextView extends TextView implements QaDimenConstant {

    private TextPaint mPaint;
    /**
     * mPointSize is the width of ".", and mCharWidth is the width of one wide character, used as
     * the slot size per icon. mTextShowWidth is the width available for text and is overwritten on
     * every measure.
     */
    private float     mTextSize, mLineSpacingExtra = 0.0f, mCharWidth, mPointSize, mTextShowWidth;
    private int mLines;
    private String mText;

    /** 图标个数 */
    private int mIconSize = 0;
    /** 是否用Bitmap */
    private boolean mIsHasBitmap = false;
    private Bitmap mLeftIcon, mRightIcon;

    /**
     * A non-positive id keeps the current icon. Afterwards mIconSize is 1 when either icon exists
     * and 2 when both do.
     */
    public void setLeftIconRes(int iconResID) {
        if (iconResID > 0)
            mLeftIcon = BitmapFactory.decodeResource(getResources(), iconResID);
        if (mLeftIcon != null || mRightIcon != null) {
            mIconSize = 1;
            mIsHasBitmap = true;
        }
        if (mLeftIcon != null && mRightIcon != null) {
            mIconSize = 2;
            mIsHasBitmap = true;
        }
    }

    public void setRightIconRes(int iconResID) {
        if (iconResID > 0)
            mRightIcon = BitmapFactory.decodeResource(getResources(), iconResID);
        if (mLeftIcon != null || mRightIcon != null) {
            mIconSize = 1;
            mIsHasBitmap = true;
        }
        if (mLeftIcon != null && mRightIcon != null) {
            mIconSize = 2;
            mIsHasBitmap = true;
        }
    }

    /**
     * Also sets the view width; the next onMeasure replaces mTextShowWidth with the measured
     * width.
     */
    public void setTextShowWidth(int paddingLeft) {
        mTextShowWidth = paddingLeft;
        setWidth(paddingLeft);
    }

    public AutoLinesTextView(Context context) {
        this(context, null);
    }

    public AutoLinesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoLinesTextView);
            // Attribute index 0 is the extra line spacing in dp, default 3, stored in px.
            mLineSpacingExtra = DensityUtil.dip2px(a.getInt(0, 3));
            a.recycle();
        }

        mTextSize = getTextSize();
        int color = getCurrentTextColor();

        /**
         * 其他属性xml中无法获取，如maxlines，要通过AttributeSet获取
         */
        mLines = attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLines", 1);

        // Uses the TextView's own paint, so drawn text keeps its size, typeface and current color.
        mPaint = getPaint();
        mPaint.setColor(color);
        mPointSize = mPaint.measureText(".");
        mCharWidth = mPaint.measureText("穷");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mTextShowWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text draws nothing. super.onDraw is never called, so this method alone paints the
        // text.
        mText = getText().toString();
        if (TextUtils.isEmpty(mText)) return;
        StringBuffer stringBuffer = new StringBuffer(mText);

        float width = 0;

        String lineStr;

        Layout layout = getLayout();
        int lineCount = getLineCount();
        // Draws at most mLines lines and skips indexes past the layout's real line count; each
        // line is cut from the text at the layout's start and end offsets.
        for (int index = 0; index < mLines; index++) {
            if (index < lineCount) {
                int lineStart = layout.getLineStart(index);
                int lineEnd = layout.getLineEnd(index);

                lineStr = stringBuffer.substring(lineStart, lineEnd);
                width = mPaint.measureText(lineStr);
                if (index == mLines - 1) {
                    /**
                     * 最后一行，超出时后面展示为...
                     */
                    /**
                     * 宽度不足时文案去掉2个字符，再为图标留出realIconSize个字符
                     * realIconSize = mIconSize + (mIsHasBitmap ? 1 : 0)
                     * mRightIcon和mLeftIcon只有其中之一，或者都有mRightIcon和mLeftIcon
                     */
                    int bitmapPadding = index == 2 ? 0 : DensityUtil.dip2px(1);
                    // Example: with both icons, realIconSize is 3. If mCharWidth is 40 and
                    // mPointSize is 10, the line needs 150px of leftover width to avoid trimming.
                    int realIconSize = mIconSize + (mIsHasBitmap ? 1 : 0);
                    // When the leftover width can't hold three dots plus the icon slots, the line
                    // drops 2 characters and realIconSize more before "..."; a very short line is
                    // cut to nothing rather than past its start.
                    if (mTextShowWidth - width < mPointSize * 3 + realIconSize * mCharWidth) {
                        lineEnd -= 2;
                        lineStr = stringBuffer.substring(lineStart, Math.max(lineStart, lineEnd - realIconSize)) + "...";
                        canvas.drawText(lineStr, 0, (index + 1) * mTextSize + index * mLineSpacingExtra + bitmapPadding, mPaint);
                    } else {
                        // The plain last line gets "..." only when the layout holds more lines
                        // than are drawn.
                        if (lineCount > mLines) {
                            lineStr += "...";
                        }
                        canvas.drawText(lineStr, 0, (index + 1) * mTextSize + index * mLineSpacingExtra + bitmapPadding, mPaint);
                    }
                    if (mIsHasBitmap) {
                        // The icons start at the measured width of the string actually drawn,
                        // including any "...".
                        float startX = drawTopBitmap(canvas, mPaint.measureText(lineStr), mCharWidth, index, 0);
                        drawDisgetBitmap(canvas, startX, mCharWidth, index, 0);
                    }
                } else {
                    /**
                     * 非最后一行，后面展示图标
                     */
                    float lineSpacing = index == 0 ? 0 : mLineSpacingExtra;
                    canvas.drawText(lineStr, 0, (index + 1) * mTextSize + lineSpacing, mPaint);

                    // On a non-last line, icons are drawn only when the whole text fits on one
                    // line.
                    if (mIsHasBitmap && lineCount == 1) {
                        // 放不下图标时换到下一行绘制
                        int bitmapIndex = index;
                        // Example: index 0 with textSize 40, 1dp = 3px and spacing 9 gives a new
                        // height of 2 * 43 + 18 = 104px, and the icons move to the start of the
                        // second row.
                        if (mTextShowWidth - width < mCharWidth) {
                            int newTextHeight = (int) ((index + 2) * (mTextSize + DensityUtil.dip2px(1)) + mLineSpacingExtra * 2);
                            setHeight(newTextHeight);
                            width = 0;
                            bitmapIndex = index + 1;
                        }
                        float startX = drawTopBitmap(canvas, width, mCharWidth, bitmapIndex, -DensityUtil.dip2px(1));
                        int startY = bitmapIndex == 1 ? -DensityUtil.dip2px(1) : -DensityUtil.dip2px(4);
                        drawDisgetBitmap(canvas, startX, mCharWidth, bitmapIndex, startY);
                    }
                }
            }
        }
    }

    /**
     * Draws the left icon at startX, if there is one. It returns the x position moved on by one
     * character width plus 3dp for the right icon, or startX unchanged when there is no left icon.
     */
    private float drawTopBitmap(Canvas canvas, float startX, float attached, int index, int topMargin) {
        if (mLeftIcon != null) {
            canvas.drawBitmap(mLeftIcon, startX, index * mTextSize + mLineSpacingExtra + topMargin, mPaint);
            startX += attached + DensityUtil.dip2px(3);
        }
        return startX;
    }

    /**
     * Draws the right icon at the given x, using the same top formula as the left icon.
     */
    private void drawDisgetBitmap(Canvas canvas, float startX, float attached, int index, int topMargin) {
        if (mRightIcon != null)
            canvas.drawBitmap(mRightIcon, startX, index * mTextSize + mLineSpacingExtra + topMargin, mPaint);
    }
}
