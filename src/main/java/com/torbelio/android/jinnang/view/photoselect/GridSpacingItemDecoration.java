/*
 * Sets each item's offsets from its adapter position and column so that every column keeps the
 * same width. The spacing is split between left and right in proportion to the column index. The
 * column comes from position % spanCount, which assumes that each item fills one span.
 */
package com.torbelio.android.jinnang.view.photoselect;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the items of a grid with the given span count; with includeEdge the grid's
 * outer edges get the spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // For example, with 3 columns and spacing 30, the left/right offsets are 30/10, 20/20
            // and 10/30: each item loses 40, and every gap, the edges included, is 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                // Only the first row gets top spacing, and every row gets bottom spacing, so no
                // gap between rows is doubled.
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With the same numbers and no edges, the offsets are 0/20, 10/10 and 20/0: each item
            // loses 20, and the inner gaps are 30.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
