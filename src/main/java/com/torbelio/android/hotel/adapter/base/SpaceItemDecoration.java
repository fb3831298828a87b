/*
 * Sets item gaps for GridLayoutManager and LinearLayoutManager lists in either orientation, from
 * three pixel values: start, between-item and end. Grids add the leading gap only to the first
 * span group, then split the cross-axis gap by span index so each span gets the same total width.
 * Linear lists choose gaps by position: first, last or middle. Any other layout manager gets no
 * offsets.
 */
package com.torbelio.android.hotel.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.LogMgr;

/**
 * ItemDecoration : 分割线， 调用addItemDecoration无reset机制，注意新老页面共用时的影响
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In a vertical grid mStartSpace sets every side except a full-span item's right, which uses
     * mEndSpace.
     */
    private final int mStartSpace;
    private final int mItemSpace;
    private final int mEndSpace;

    /**
     * One value serves as all three gaps.
     */
    public SpaceItemDecoration(int space) {
        this.mStartSpace = space;
        this.mEndSpace = space;
        this.mItemSpace = space;
    }

    public SpaceItemDecoration(int startSpace, int itemSpace, int endSpace) {
        this.mStartSpace = startSpace;
        this.mItemSpace = itemSpace;
        this.mEndSpace = endSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof GridLayoutManager) { //网格布局
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Adapter position feeds getSpanGroupIndex, which maps it to its row or column.
            int childPosition = parent.getChildAdapterPosition(view);
            int spanSize = params.getSpanSize();
            int spanIndex = params.getSpanIndex();
            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = gridLayoutManager.getOrientation();

            if (orientation == RecyclerView.VERTICAL) {//竖直滚动
                if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {//第一行
                    outRect.top = mStartSpace; //顶部间隔往往和边距一致
                }
                // Each item gets a bottom gap, so rows are separated by mStartSpace and the last
                // row also ends with it.
                outRect.bottom = mStartSpace;
                if (spanSize == spanCount) { //占满一行
                    outRect.left = mStartSpace;
                    outRect.right = mEndSpace;
                } else {
                    // With spanCount 3 and mStartSpace 30: span 0 gets left 30 and right 10, span
                    // 1 gets 20 and 20, and span 2 gets 10 and 30. Each item totals 40 and
                    // neighbouring gaps add to 30.
                    outRect.left = (int) ((float) (spanCount - spanIndex) / spanCount * mStartSpace);
                    // The right gap is taken from the left one so that int truncation keeps each
                    // item's sum at floor((spanCount+1)*space/spanCount).
                    outRect.right = (int) ((float) (spanCount + 1) * mStartSpace / spanCount - outRect.left);
                }
                // Logs on every offset query, which runs for each laid-out item.
                LogMgr.i("SpaceItemDecoration " + " left:" + outRect.left + " right:" + outRect.right + "  childPosition:" + childPosition +
                        "  SpanIndex:" + spanIndex + "  SpanCount:" + spanCount);

            } else {//水平滑动
                if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {//第一列
                    outRect.left = mItemSpace;
                }
                // This mirrors the vertical case with the axes swapped: mItemSpace runs along the
                // scroll axis, and the cross-axis split uses mStartSpace.
                outRect.right = mItemSpace;
                if (spanSize == spanCount) { //占满一列
                    outRect.top = mStartSpace;
                    outRect.bottom = mStartSpace;
                } else {
                    outRect.top = (int) ((float) (spanCount - spanIndex) / spanCount * mStartSpace);
                    outRect.bottom = (int) ((float) (spanCount + 1) * mStartSpace / spanCount - outRect.top);
                }
            }
        } else if (manager instanceof LinearLayoutManager) {//线性布局
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            // The adapter position is compared with state.getItemCount() to detect the last item.
            int childPosition = linearLayoutManager.getPosition(view);
            int orientation = linearLayoutManager.getOrientation();

            if (orientation == LinearLayoutManager.HORIZONTAL) { //水平滑动
                // Only the first item gets the leading gap, and each later item takes mItemSpace
                // on its leading side, so the gap between items is not doubled.
                if (childPosition == 0) {
                    outRect.left = mStartSpace;
                } else if (childPosition == state.getItemCount() - 1) {
                    outRect.left = mItemSpace;
                    outRect.right = mEndSpace;
                } else {
                    outRect.left = mItemSpace;
                }
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) { //竖直滚动
                // Here gaps go below items, and the first also gets mStartSpace above it. A single
                // item gets mItemSpace below instead of mEndSpace.
                if (childPosition == 0) {
                    outRect.top = mStartSpace;
                    outRect.bottom = mItemSpace;
                } else if (childPosition == state.getItemCount() - 1) {
                    // The item before this one already supplies the gap above it.
                    outRect.bottom = mEndSpace;
                } else {
                    outRect.bottom = mItemSpace;
                }
            }
        }
    }
}
