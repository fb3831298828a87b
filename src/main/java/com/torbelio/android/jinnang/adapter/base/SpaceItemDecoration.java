/*
 * Spaces the items of grid and linear layout managers. In a grid it adds an outer gap on the first
 * row or column and a gap after every row or column. It also splits the cross-axis gap among spans
 * so the outer edges and the gaps between items come out equal. In a linear list it places start,
 * item and end gaps along the scroll axis. Values are used as pixels, with no conversion.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.LogMgr;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /*开始的间距*/
    private final int mStartSpace;
    /*中间item的间距*/
    private final int mItemSpace;
    /*尾部的间距*/
    private final int mEndSpace;

    public SpaceItemDecoration(int space) {
        this.mStartSpace = space;
        this.mItemSpace = space;
        this.mEndSpace = space;
    }

    public SpaceItemDecoration(int startSpace, int itemSpace, int bottomSpace) {
        this.mStartSpace = startSpace;
        this.mItemSpace = itemSpace;
        this.mEndSpace = bottomSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManagert = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; otherwise
        // grids would take the linear branch.
        if (layoutManagert instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            GridLayoutManager layoutManager = (GridLayoutManager) layoutManagert;
            int childPosition = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // In a vertical grid the span group index is the row number, so group 0 is the top
                // row.
                int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);

                if (spanGroupIndex == 0) { //第一行，添加上边距
                    outRect.top = mStartSpace;
                }

                //每一行都添加底部的间距
                outRect.bottom = mStartSpace;

                // A full-width row takes mEndSpace on its right. No other grid row reads
                // mEndSpace.
                if (lp.getSpanSize() == spanCount) { //占据整行的
                    //如果占据整行，那么左右间距设成正常的
                    outRect.left = mStartSpace;
                    outRect.right = mEndSpace;
                } else {
                    //如果占据部分列，那么左右间隔需要分情况计算
                    float left_scal = ((float) (spanCount - lp.getSpanIndex()) / spanCount);

                    // The left gap is (spanCount - spanIndex) / spanCount * space, and the right
                    // gap fills each item up to space * (spanCount + 1) / spanCount. With 3 spans
                    // and a space of 30, the spans get 30|10, 20|20 and 10|30, so the outer edges
                    // get 30 and each neighbouring pair meets at 30.
                    outRect.left = (int) (left_scal * mStartSpace);
                    outRect.right = (int) ((float) mStartSpace * (spanCount + 1) / spanCount - outRect.left);
                }

                // Logs on every offset computation, which runs for each laid-out child.
                LogMgr.i("SpaceItemDecoration  left:" + outRect.left + " right:" + outRect.right + "  childPosition:" + childPosition + "  SpanIndex:" + lp.getSpanIndex
                        () + "  SpanCount:" + spanCount);

            } else {
                // In a horizontal grid the group index is the column. Gaps between columns use
                // mItemSpace, while the span split uses mStartSpace.
                int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);

                if (spanGroupIndex == 0) { //第一列，添加左边距
                    outRect.left = mItemSpace;
                }

                //每一列都添加右边距
                outRect.right = mItemSpace;

                if (lp.getSpanSize() == spanCount) { //占据整列的
                    //如果占据整列，那么上下边距设成正常的
                    outRect.top = mStartSpace;
                    outRect.bottom = mStartSpace;
                } else {
                    //如果占据部分行，那么上下间隔需要分情况计算
                    float top_scal = ((float) (spanCount - lp.getSpanIndex()) / spanCount);

                    // The same split as the vertical case, applied to top and bottom.
                    outRect.top = (int) (top_scal * mStartSpace);
                    outRect.bottom = (int) ((float) mStartSpace * (spanCount + 1) / spanCount - outRect.top);
                }
            }
        } else if (layoutManagert instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManagert;
            int position = layoutManager.getPosition(view);
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // A horizontal list puts each gap on the left, and the last item also gets
                // mEndSpace on its right.
                if (position == 0) {
                    outRect.left = mStartSpace;
                } else if (position == state.getItemCount() - 1) {
                    outRect.left = mItemSpace;
                    outRect.right = mEndSpace;
                } else {
                    outRect.left = mItemSpace;
                }
            } else if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // The first item gets the leading gap above and an item gap below, and later items
                // add space only below. So two neighbours sit mItemSpace apart, and the last item
                // ends with mEndSpace. A single item takes this branch and ends with mItemSpace.
                if (position == 0) {
                    outRect.top = mStartSpace;
                    outRect.bottom = mItemSpace;
                } else if (position == state.getItemCount() - 1) {
                    outRect.bottom = mEndSpace;
                } else {
                    outRect.bottom = mItemSpace;
                }
            }
        }
    }
}
