/*
 * Lays out children left to right, wrapping to a new row when the next child would pass the right
 * padding, and optionally stops after lineLimit rows. onMeasure computes each child's rectangle
 * and stores it as a view tag, and onLayout only reads those tags back, so layout depends on a
 * measure pass having run first. mChildLimit carries from measure to layout how many children fit
 * inside the row limit.
 */
package com.torbelio.android.hotel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.hotel.R;

/**
 * 1、实现子view自动换行
 * 2、支持设置最大行数
 * 3、适用单个item等高的场景
 */
public class AutoChangeLineViewGroup extends ViewGroup {
    /**
     * 水平 子view间距
     */
    public int horizontalSpacing;
    /**
     * 限制显示的行数
     */
    public int lineLimit;
    /**
     * 竖直 行间距
     */
    public int verticalSpacing;

    /**
     * Number of leading children placed by the last measure pass; onLayout consults it only when
     * lineLimit is positive.
     */
    private int mChildLimit;

    /**
     * When the view is created from code, the spacings and lineLimit stay 0, which means no gaps
     * and no row limit.
     */
    public AutoChangeLineViewGroup(Context context) {
        super(context);
    }

    public AutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QHAutoChangeLineViewGroup);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.QHAutoChangeLineViewGroup_horSpacing, 0);
        lineLimit = ta.getInteger(R.styleable.QHAutoChangeLineViewGroup_lineLimit, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.QHAutoChangeLineViewGroup_verSpacing, 0);
        ta.recycle();
    }

    /**
     * A LayoutPosParams is allocated for each child on every measure, which is why the allocation
     * lint warning is silenced.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得总宽度
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the width spec alone; the children's widths never widen the group.
        int sizeWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //先处理子view  然后在处理padding
        int lineUsedWidth = getPaddingLeft();
        int paddingTopAndLines = getPaddingTop();
        int childCount = getChildCount();
        int lineCount = 1;
        int lineChildStartIndex = 0;
        int lastLineMaxHeight = 0;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            // Set before the wrap check so that, after a full loop, it equals childCount.
            mChildLimit = i + 1;
            View childView = getChildAt(i);
            int childViewWidth = childView.getMeasuredWidth();
            lineMaxHeight = childView.getMeasuredHeight();
            //换行条件：子view.width大于剩余总宽度
            boolean isLineChange = lineUsedWidth + childViewWidth > (sizeWidth - getPaddingRight());
            if (isLineChange) {
                //换行
                lineCount++;
                // With lineLimit 2, the child that would open row 3 ends the loop, and mChildLimit
                // = i leaves it and every later child unplaced.
                if (lineLimit > 0 && (lineCount > lineLimit)) {
                    mChildLimit = i;
                    break;
                } else {
                    lineUsedWidth = getPaddingLeft();
                    // The next row starts below the finished row's tallest child plus the vertical
                    // gap.
                    paddingTopAndLines = paddingTopAndLines + verticalSpacing + lastLineMaxHeight;
                    for (int j = lineChildStartIndex; j < i; j++) {
                        View itemView = getChildAt(j);
                        LayoutPosParams itemParams = (LayoutPosParams) itemView.getTag(R.id.tag_autochangelineviewgroup_params_id);
                        // Each child of the finished row moves down by the difference to the row's
                        // tallest height, so shorter children sit on the row's bottom edge. The
                        // final row never reaches this loop and stays top-aligned.
                        itemParams.startPosY = itemParams.startPosY + lastLineMaxHeight - itemView.getMeasuredHeight();
                        itemParams.endPosY = itemParams.startPosY + itemView.getMeasuredHeight();
                    }
                    //重置索引 与当前行高
                    lineChildStartIndex = i;
                    // The wrapping child opens the new row, so its height seeds that row's
                    // maximum.
                    lastLineMaxHeight = lineMaxHeight;
                }
            } else {
                //当前行高取最大 主要解决可能有的view子view高度不一样问题
                if (lastLineMaxHeight < lineMaxHeight) {
                    lastLineMaxHeight = lineMaxHeight;
                }
            }
            //标位 当前view 坐标位置标记
            childView.setTag(R.id.tag_autochangelineviewgroup_params_id, new LayoutPosParams(lineUsedWidth, paddingTopAndLines,
                    lineUsedWidth + childViewWidth, paddingTopAndLines + lineMaxHeight));

            lineUsedWidth += (childViewWidth + horizontalSpacing);
        }
        // Uses the last row's tallest child, so a shorter final child does not cut the row.
        int totalHeight = paddingTopAndLines + lastLineMaxHeight;
        //无子view时高度为0
        totalHeight = childCount == 0 ? 0 : totalHeight + getPaddingBottom();
        setMeasuredDimension(sizeWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLength = getChildCount();
        for (int i = 0; i < childLength; i++) {
            // Children from mChildLimit on were not placed by the last measure, so they are not
            // laid out.
            if (lineLimit > 0 && i >= mChildLimit) {
                break;
            }
            View childView = getChildAt(i);
            LayoutPosParams params = (LayoutPosParams) childView.getTag(R.id.tag_autochangelineviewgroup_params_id);
            childView.layout(params.startPosX, params.startPosY, params.endPosX, params.endPosY);
        }
    }

    private static class LayoutPosParams {
        public int endPosX;
        public int endPosY;
        public int startPosX;
        public int startPosY;

        public LayoutPosParams(int startPosX, int startPosY, int endPosX, int endPosY) {
            this.startPosX = startPosX;
            this.startPosY = startPosY;
            this.endPosX = endPosX;
            this.endPosY = endPosY;
        }
    }
}
