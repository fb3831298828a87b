/*
 * Computes the spacing around each RecyclerView child from the list's layout manager. Grid layouts
 * split the space by span index so that columns get even gaps. Linear layouts give the first and
 * last items edge spacing. Three spacings, fixed in a constructor, feed every call, and any other
 * layout manager leaves the offsets untouched.
 */
package com.torbelio.android.guide.base.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.LogMgr;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Leading edge space; the vertical grid also uses it for top, bottom, row gaps and column
     * gaps.
     */
    private final int mStartSpace;
    /**
     * Gap between neighbours in linear lists, and the space along the scroll axis in horizontal
     * grids.
     */
    private final int mItemSpace;
    /**
     * Trailing space after the last linear item, and the right edge of full-width rows in vertical
     * grids.
     */
    private final int mEndSpace;

    /**
     * Uses one value for start, gap and end alike.
     */
    public SpaceItemDecoration(int space) {
        this.mStartSpace = space;
        this.mItemSpace = space;
        this.mEndSpace = space;
    }

    public SpaceItemDecoration(int startSpace, int itemSpace, int endSpace) {
        this.mStartSpace = startSpace;
        this.mItemSpace = itemSpace;
        this.mEndSpace = endSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid must be tested first because GridLayoutManager extends LinearLayoutManager; in the
        // other order, grids would fall into the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int childPosition = parent.getChildAdapterPosition(view);
            final int spanCount = gridLayoutManager.getSpanCount();

            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);
                // Only the first row gets top space, while every row gets bottom space, so
                // adjacent rows end up one mStartSpace apart.
                if (spanGroupIndex == 0) {
                    outRect.top = mStartSpace;
                }
                outRect.bottom = mStartSpace;

                // A full-width item takes start space on the left and end space on the right
                // instead of a column share.
                if (layoutParams.getSpanSize() == spanCount) {
                    outRect.left = mStartSpace;
                    outRect.right = mEndSpace;
                } else {
                    // Each cell's left plus right always totals mStartSpace*(n+1)/n. With 3 spans
                    // and 30 px, span 0 gets 30/10, span 1 gets 20/20 and span 2 gets 10/30, so
                    // every edge and every column gap is 30 px.
                    outRect.left = (int) ((spanCount - layoutParams.getSpanIndex()) / (float) spanCount * mStartSpace);
                    // The int product mStartSpace*(spanCount+1) is computed before the float
                    // division, and the result is truncated by the cast.
                    outRect.right = (int) (mStartSpace * (spanCount + 1) / (float) spanCount - outRect.left);
                }

                LogMgr.i("SpaceItemDecoration  left:" + outRect.left + " right:" + outRect.right + "  childPosition:" + childPosition + "  SpanIndex:" + layoutParams.getSpanIndex() + "  SpanCount:" + spanCount);

            } else {
                int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount);
                if (spanGroupIndex == 0) {
                    outRect.left = mItemSpace;
                }
                outRect.right = mItemSpace;

                if (layoutParams.getSpanSize() == spanCount) {
                    outRect.top = mStartSpace;
                    outRect.bottom = mStartSpace;
                } else {
                    // The same per-span split as the vertical grid, applied to top and bottom
                    // across the rows of a horizontal grid.
                    outRect.top = (int) ((spanCount - layoutParams.getSpanIndex()) / (float) spanCount * mStartSpace);
                    outRect.bottom = (int) (mStartSpace * (spanCount + 1) / (float) spanCount - outRect.top);
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
            int childPosition = linearLayout.getPosition(view);

            if (linearLayout.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The first item gets only leading space and later items get a leading gap, with
                // the last also getting trailing space. A single item matches position 0 first, so
                // it gets no end space.
                if (childPosition == 0) {
                    outRect.left = mStartSpace;
                } else if (childPosition == state.getItemCount() - 1) {
                    outRect.left = mItemSpace;
                    outRect.right = mEndSpace;
                } else {
                    outRect.left = mItemSpace;
                }
            } else if (linearLayout.getOrientation() == LinearLayoutManager.VERTICAL) {
                // The first item gets top space plus a bottom gap. Middle items get a bottom gap,
                // and the last item gets end space at the bottom instead.
                if (childPosition == 0) {
                    outRect.top = mStartSpace;
                    outRect.bottom = mItemSpace;
                } else if (childPosition == state.getItemCount() - 1) {
                    outRect.bottom = mEndSpace;
                } else {
                    outRect.bottom = mItemSpace;
                }
            }
        }
    }
}
