/*
 * Spaces the items of a linear list along its scroll axis. There is a leading gap before the first
 * item, an item gap before each later one, and a trailing gap after the last. The values are used
 * as pixels, without the dp conversion the grid decorations do.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /*开始的间距*/
    private final int mTopSpace;
    /*中间item的间距*/
    private final int mItemSpace;
    /*尾部的间距*/
    private final int mBottomSpace;

    public LinearSpaceItemDecoration(int space) {
        this.mTopSpace = space;
        this.mItemSpace = space;
        this.mBottomSpace = space;
    }

    public LinearSpaceItemDecoration(int topSpace, int itemSpace, int bottomSpace) {
        this.mTopSpace = topSpace;
        this.mItemSpace = itemSpace;
        this.mBottomSpace = bottomSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManagert = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also pass this check. Any other
        // layout manager gets no offsets.
        if (layoutManagert instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManagert;
            int position = layoutManager.getPosition(view);
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The first-item test runs first, so a list with one item gets only the leading
                // gap and no trailing gap.
                if (position == 0) {
                    outRect.left = mTopSpace;
                } else if (position == state.getItemCount() - 1) {
                    outRect.left = mItemSpace;
                    outRect.right = mBottomSpace;
                } else {
                    outRect.left = mItemSpace;
                }
            } else if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                if (position == 0) {
                    outRect.top = mTopSpace;
                } else if (position == state.getItemCount() - 1) {
                    outRect.top = mItemSpace;
                    outRect.bottom = mBottomSpace;
                } else {
                    outRect.top = mItemSpace;
                }
            }
        }
    }
}
