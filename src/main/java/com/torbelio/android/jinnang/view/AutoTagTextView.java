/*
 * Draws up to five strings from a tag list in one row, each optionally on a background drawable,
 * in place of TextView's own text, which onDraw never draws. setTagArrays copies the list and
 * clears mInitialized, so the next onMeasure caches the ascent-based line height and, through
 * getLineHeight, mExtra. onDraw clips to the content area, shrinks the paint's text size until the
 * row fits, then draws each tag left to right, stepping by the previous tag's width plus the
 * spacing.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.List;

public class AutoTagTextView extends TextView {


	private List<String> mTagArrays;// 子文本列表
	private int mLines;// 最大行数
	private int mPadding;// 四边间距
	private int mHorizontalSpacing;// 子文本的水平间距
	private int mVerticalSpacing;// 子文本的垂直间距
	private boolean mInitialized = false;
	private int mExtra;// getLineHeight()中算出的基线修正值
	private boolean mSingleLine;
	/**
	 * Text size at construction; each fit restarts from it, so a shrink in one draw does not carry
	 * into the next.
	 */
	private float TextSize;
	private static final int MAX_COUNT =5;

	public AutoTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AutoTagTextView(Context context) {
		super(context);
		init(context, null);
	}

	public AutoTagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AutoChangeLineTextView);
		mPadding = a.getDimensionPixelSize(1, 0);
		mHorizontalSpacing = a.getDimensionPixelSize(2, 0);
		// Spacing grows by the padding on both sides because each background extends mPadding past
		// its text; with padding 4 and spacing 6 the step is 14, leaving a 6 px gap between
		// backgrounds.
		mHorizontalSpacing += mPadding * 2;
		mVerticalSpacing = a.getDimensionPixelSize(5, 0);
		mLines = a.getInteger(3, Integer.MAX_VALUE);
		mSingleLine = a.getBoolean(4, false);
		mBackgroundResource = a.getResourceId(0, 0);
		a.recycle();

		// With no background attribute the id is 0 and no drawable is loaded.
		mBackgroundDrawable = mBackgroundResource != 0 ? getResources().getDrawable(mBackgroundResource) : null;
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + mPadding - 1);
		TextSize=getTextSize();
	}

	private int mBackgroundResource;
	private Drawable mBackgroundDrawable;

	public void setTagArrays(List<String> tagArrays) {
		// A null or empty list clears the tags and redraws with none, without a new layout pass.
		if (CollectionUtil.isEmpty(tagArrays)) {
			mTagArrays = null;
			invalidate();
			return;
		}
		mTagArrays = new ArrayList<String>(tagArrays);
		mInitialized = false;

		requestLayout();
		invalidate();
	}

	/**
	 * Returns the ascent magnitude, not TextView's line spacing, and sets mExtra to the room above
	 * the ascent minus the room below the descent; top -20, ascent -16, descent 4 and bottom 5
	 * give 16 and mExtra 3.
	 */
	@Override
	public int getLineHeight() {
		Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
		mExtra = Math.abs(fm.top) - Math.abs(fm.ascent) - Math.abs(fm.bottom)
				+ Math.abs(fm.descent);
		return Math.abs(fm.ascent);
	}

	private int mLineHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached once per tag list with the paint's size at that moment; later shrinking in onDraw
		// does not update mLineHeight.
		if (!mInitialized) {
			mInitialized = true;

			mLineHeight = getLineHeight();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();
		int compoundPaddingLeft = getCompoundPaddingLeft();
		int compoundPaddingTop = getCompoundPaddingTop();
		int compoundPaddingRight = getCompoundPaddingRight();
		int compoundPaddingBottom = getCompoundPaddingBottom();
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		int right = getRight();
		int left = getLeft();
		int bottom = getBottom();
		int top = getTop();
		int extendedPaddingTop = getExtendedPaddingTop();
		int extendedPaddingBottom = getExtendedPaddingBottom();
		int rightControl=right-left;
		int bottomControl=bottom - top;
		// How far the layout's height exceeds the visible content height; the bottom padding is
		// clipped off unless the view is scrolled exactly to this value.
		int maxScrollY = getLayout().getHeight() - (bottomControl - compoundPaddingBottom - compoundPaddingTop);
		Rect rect = new Rect();
		rect.left = compoundPaddingLeft+scrollX;
		rect.top =(scrollY == 0)? 0 : (extendedPaddingTop + scrollY);
		rect.right = rightControl + scrollX - compoundPaddingRight ;
		rect.bottom = bottomControl+ scrollY - (scrollY == maxScrollY ? 0 : extendedPaddingBottom);
		canvas.clipRect(rect);
		canvas.translate(compoundPaddingLeft,getTotalPaddingTop());
		canvas.save();
		// The x of the current text starts at mPadding, putting the first background's left edge
		// at 0; with padding 4, step 14 and widths 30 and 40, the texts start at 4 and 48 and
		// their backgrounds span 0 to 38 and 44 to 92.
		int baseline = this.mPadding;
		int maxCount;
		if(CollectionUtil.isEmpty(mTagArrays)){
			maxCount=0;
		}else if(mTagArrays.size()<=MAX_COUNT){
			maxCount=mTagArrays.size();
		}else{
			maxCount=MAX_COUNT;
		}
		setAutoScaleTextSize(textPaint,maxCount,rightControl-compoundPaddingRight-compoundPaddingLeft);
		for (int i=0;i<maxCount;i++){
			String text = mTagArrays.get(i);
			if (i > 0) {
				baseline += this.getTextWidth(mTagArrays.get(i - 1),textPaint) + mHorizontalSpacing;
			}
			if (mBackgroundDrawable != null) {
				int textWidth = this.getTextWidth(text, textPaint);
				mBackgroundDrawable.setBounds(baseline - mPadding, 0,
						baseline + textWidth + mPadding, mLineHeight + 2*mPadding);
				mBackgroundDrawable.draw(canvas);
			}
			canvas.drawText(text, baseline, mLineHeight - mExtra + this.mPadding, textPaint);

		}

	}
	/**
	 * 自适应str大小
	 */
	private void setAutoScaleTextSize(Paint textPaint, int count, int allWidth) {
		// Row width is both outer paddings plus the spacing between tags plus every tag's width,
		// and the size drops 1 px per pass until that total is strictly below allWidth or the size
		// reaches 1; padding 4, step 14 and three tags 200 px wide total 236, so a 230 px row
		// forces a shrink.
		boolean br=true;
		textPaint.setTextSize(TextSize);
		while(br){
			int baseline = this.mPadding;
			baseline += baseline;
			baseline+=mHorizontalSpacing*(count-1);
			for (int i = 0; i < count; i++) {
				String text = mTagArrays.get(i);
				int length=this.getTextWidth(text,textPaint);
				baseline +=length;
			}
			if (baseline < allWidth) {
				br=false;
				break;
			} else {
				// Sets the paint to its current text size minus 1, stopping at 1.
				if (textPaint.getTextSize() <= 1) {
					break;
				}
				textPaint.setTextSize(textPaint.getTextSize() - 1);

			}
		}
	}
	/**
	 * Sums the per-character advance widths from Paint.getTextWidths and rounds to the nearest
	 * pixel; an empty string gives 0.
	 */
	private int getTextWidth(String str,Paint paint) {
		int len = str.length();
		float[] widths = new float[len];
		paint.getTextWidths(str, widths);
		float textWidth = 0;
		for (int j = 0; j < len; j++) {
			textWidth += widths[j];
		}
		return Math.round(textWidth);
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
