/*
 * A ViewGroup that places its children left to right and wraps them onto new rows when a child
 * would pass the right padding, with configurable horizontal and vertical gaps and an optional row
 * limit. onMeasure computes each child's rectangle, bottom-aligns the children of every finished
 * row to that row's tallest child, and stores the rectangle in the child's tag. onLayout only
 * reads those tags back, so it depends on onMeasure having run first. mChildLimit carries over how
 * many children fit within the row limit.
 */
package com.torbelio.android.jinnang.view.onway;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.jinnang.R;

/**
 * 汉字长度相同，宽度一定相同；子控件宽度必须至少是wrap_contetn，否则无效；<br>
 * 可以设置每个子控件的间距；可以设置最多显示几行；高度根据内容决定；<br>
 * 
 */
public class AutoChangeLineViewGroup extends ViewGroup {
	
	/** 水平控件间隔 */
	public int horizontalSpacing;
	/** 垂直控件间隔 */
	public int verticalSpacing;
	/** 行数限制 行数大于零时起作用 */
	public int lineLimit;
	/**
	 * Count of children that fit within lineLimit, set by onMeasure and read by onLayout.
	 */
	private int mChildLimit;
	
	public AutoChangeLineViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.AutoChangeLineViewGroup);
		horizontalSpacing = ta.getDimensionPixelSize(
				R.styleable.AutoChangeLineViewGroup_change_line_hspacing, 0);
		lineLimit = ta.getInteger(R.styleable.AutoChangeLineViewGroup_change_line_limit, 0);
		verticalSpacing = ta.getDimensionPixelSize(
				R.styleable.AutoChangeLineViewGroup_change_line_vspacing, 0);
		ta.recycle();
	}
	
	/**
	 * Built in code, the spacings and lineLimit stay 0, so children touch and rows are unlimited.
	 */
	public AutoChangeLineViewGroup(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		
		// 子控件宽度一致
		int linePadding = 0, width = 0, height = 0, line = 1, firstLineWidth = 0;
		int lastIndex = 0;// 当前行第一个子控件的下标
		width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		
		int x = getPaddingLeft();
		// 到达底部的高度=内边距+LinePadding
		int y = getPaddingTop();
		
		final int count = getChildCount();// 总数
		for (int i = 0; i < count; i++) {
			mChildLimit = i + 1;
			View child = getChildAt(i);
			final int cWidth = child.getMeasuredWidth();
			height = child.getMeasuredHeight();
			// Only the child's own width is checked, so a trailing horizontalSpacing may run past
			// the edge.
			if ((x + cWidth) > (width - getPaddingRight())) {
				x = getPaddingLeft();
				line++;// 新的一行
				// The child that would open the row past the limit is excluded, so mChildLimit
				// ends up equal to i.
				if (lineLimit > 0 && line > lineLimit) {
					mChildLimit--;
					break;
				}
				y += linePadding + verticalSpacing;
				// Shifts the finished row down so each bottom meets the tallest: with a tallest
				// child of 40, a child of height 30 at y=0 moves to 10..40.
				for (int j = lastIndex; j < i; j++) {
					View cChild = getChildAt(j);
					LayoutPosParams posParams = (LayoutPosParams) cChild
							.getTag(R.id.tag_autochangelineviewgroup_params_id);
					posParams.startPosY += linePadding - cChild.getMeasuredHeight();
					posParams.endPosY = posParams.startPosY + cChild.getMeasuredHeight();
				}
				lastIndex = i;
				linePadding = height;
			} else {// 在原来行，找最高
				if (linePadding < height) {
					linePadding = height;
				}
			}
			// Rectangles are first recorded top-aligned at the row's y; the loop above adjusts
			// them when the row closes.
			child.setTag(R.id.tag_autochangelineviewgroup_params_id, new LayoutPosParams(x, y,
					x + cWidth, y + height));
			x += cWidth + horizontalSpacing;
			if (line == 1) {
				firstLineWidth += cWidth + horizontalSpacing;
			}
		}
		// 底边
		y += linePadding;
		if (count == 0) {
			y = 0;
		} else {
			y += getPaddingBottom();
		}
		// Example: two 100px children, spacing 10, padding 5 on each side: 220 + 10 - 10 = 220,
		// which is 5+100+10+100+5, dropping the spacing after the last child.
		firstLineWidth += getPaddingLeft() + getPaddingRight() - horizontalSpacing;
		// 测量高度时，如果是MeasureSpec.EXACTLY模式，可以直接使用width和heightMeasureSpec值；
		// 如果是MeasureSpec.AT_MOST或mod＝MeasureSpec.UNSPECIFIED，
		// 则getDefaultSize()方法中就容易返回一个MeasureSpec.EXACTLY模式的默认值0，非常容必定至少高度为0。
		setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
				: firstLineWidth, y);
		// * 如果是AT_MOST，getDefaultSize()就直接返回MeasureSpec.getSize.默认getSuggestedMinimumHeight()=0。
		// * 所以在选择AT_MOST的时候，应该在onMeasure()中自己指定一个默认（wrap_content）值并setMeasuredDimension（width,
		// defaultHeight）
		// *
		// 如果是UNSPEC,getDefaultSize()就使用默认值：View.getDefaultSize(int size, int
		// measureSpec)中size=getSuggestedMinimumWidth（）=android:minWidth设置值或0，即默认同样是0
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Children beyond the limit keep their old placement.
			if (lineLimit > 0 && i >= mChildLimit) {
				return;
			}
			View child = getChildAt(i);
			LayoutPosParams posParams = (LayoutPosParams) child
					.getTag(R.id.tag_autochangelineviewgroup_params_id);
			child.layout(posParams.startPosX, posParams.startPosY, posParams.endPosX,
					posParams.endPosY);
		}
	}
	
	/**
	 * Holds one child's rectangle in parent coordinates, from left/top to right/bottom edges.
	 */
	private static class LayoutPosParams {
		public int startPosX;
		public int startPosY;
		public int endPosX;
		public int endPosY;
		
		public LayoutPosParams(int startPosX, int startPosY, int endPosX, int endPosY) {
			this.startPosX = startPosX;
			this.startPosY = startPosY;
			this.endPosX = endPosX;
			this.endPosY = endPosY;
		}
	}
}
