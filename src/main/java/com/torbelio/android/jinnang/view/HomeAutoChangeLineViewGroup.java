/*
 * Lays its children out in a grid with `rows` equal-width children per line, and sizes its own
 * height to hold `lines` lines. onMeasure gives every child the same exact width and derives
 * `lines` from the child count when no fixed value was set. onLayout then places the children left
 * to right and wraps to a new line when the next child would cross the right padding. Any child
 * past the last allowed line is not laid out, and lineIndex carries the current line between loop
 * steps.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.jinnang.R;

/**
 * 自动换行
 * 
 */
public class HomeAutoChangeLineViewGroup extends ViewGroup {

	/**
	 * Spacings are in pixels from the layout attributes; they stay 0 when the view is built with
	 * the Context-only constructor.
	 */
	public int verticalSpacing, horizontalSpacing;
	public int lines = 0;
	public int rows = 4;
	private int lineIndex;
	private int derivedLines;

	public HomeAutoChangeLineViewGroup(Context context) {
		super(context);
	}

	public HomeAutoChangeLineViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeAutoChangeLineViewGroup);
		// styleable indices: 0 horizontalSpacing, 1 lines, 2 rows, 3 verticalSpacing
		this.horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
		this.verticalSpacing = typedArray.getDimensionPixelSize(3, 0);
		// A value of 0 here means onMeasure derives the line count from the number of children.
		this.lines = typedArray.getInteger(1, lines);
		this.rows = typedArray.getInteger(2, rows);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		// Example: width 400, no padding, rows 4, horizontalSpacing 8 gives (400 - 3 * 8) / 4 = 94
		// per child.
		int childWidth = (maxWidth - (rows - 1) * horizontalSpacing) / rows;
		int childHeight = 0;
		View view;
		int cnt = getChildCount();
		// A derived "lines" is recomputed on each measure pass so that it follows the child count.
		if (lines == 0 || lines == derivedLines) {
			// Ceiling division: 9 children with rows 4 gives (9 + 3) / 4 = 3 lines.
			lines = (cnt + rows - 1) / rows;
			derivedLines = lines;
		}
		for (int i = 0; i < cnt; i++) {
			view = getChildAt(i);
			view.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST));
			// After the loop this holds the last child's height, which is used as the height of
			// every line.
			childHeight = view.getMeasuredHeight();
		}

		// Example: 3 lines, childHeight 50, verticalSpacing 10, no padding gives 10 * 2 + 50 * 3 =
		// 170.
		int needHeight = getPaddingBottom() + getPaddingTop() + verticalSpacing * (lines - 1) + childHeight * lines;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(needHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int rowWidth = getMeasuredWidth();
		View childView;
		int x = 0 + getPaddingLeft();
		int y = 0 + getPaddingTop();

		for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
			childView = getChildAt(i);
			int w = childView.getMeasuredWidth();
			int h = childView.getMeasuredHeight();
			if (x + w > rowWidth - getPaddingRight()) {
				x = 0 + getPaddingLeft();
				y = y + h + verticalSpacing;
				lineIndex++;
			}
			// Once the wrap has moved past the allowed line count, the remaining children keep no
			// position from this pass.
			if (lines <= lineIndex) {
				break;
			}
			childView.layout(x, y, x + w, y + h);
			x = x + w + horizontalSpacing;
			// Writes the bottom of the newest placed child plus bottom padding into this view's
			// own layout params height.
			getLayoutParams().height = y + h + getPaddingBottom();
		}
		lineIndex = 0; // reset, otherwise the next layout pass starts from a stale line index
	}
}
