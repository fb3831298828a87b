/*
 * Uses the two-column staggered spacing of GridItemDecoration for a mixed feed. Header views and a
 * fixed set of item view types get no offsets, and all other items get the column gaps. The filter
 * runs before the base class casts the layout params, so skipped items are never treated as
 * staggered-grid children. To exempt another item type from spacing, add its view type to the list
 * below.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;

public class PostItemDecoration extends GridItemDecoration {

    public PostItemDecoration(int space) {
        super(space);
    }

    public PostItemDecoration(int space, int headCount) {
        super(space, headCount);
    }

    public PostItemDecoration(int space, int headCount, int spaceTop) {
        super(space, headCount, spaceTop);
    }

    @Override
    public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Header rows are found only on a BaseRvAdapter. With any other adapter, only the
        // view-type list below applies.
        if (adapter instanceof BaseRvAdapter) {
            BaseRvAdapter theAdapter = (BaseRvAdapter) adapter;
            // Positions below the header count are header views, and they take no spacing.
            if (position < theAdapter.getHeaderLayoutCount()) {
                return true;
            }
        }

        // view types that get no grid spacing
        if (adapter.getItemViewType(position) == 0
                || adapter.getItemViewType(position) == 5
                || adapter.getItemViewType(position) == 21
                || adapter.getItemViewType(position) == 22
                || adapter.getItemViewType(position) == 23
                || adapter.getItemViewType(position) == 15
                || adapter.getItemViewType(position) == 16
                || adapter.getItemViewType(position) == 19
                || adapter.getItemViewType(position) == 17
                || adapter.getItemViewType(position) == 20
                || adapter.getItemViewType(position) == 18
                || adapter.getItemViewType(position) == 9
                || adapter.getItemViewType(position) == 50
                || adapter.getItemViewType(position) == 33
                || adapter.getItemViewType(position) == 45
                || adapter.getItemViewType(position) == 13
                || adapter.getItemViewType(position) == 10
                || adapter.getItemViewType(position) == 11
                || adapter.getItemViewType(position) == 12
                || adapter.getItemViewType(position) == 29
                || adapter.getItemViewType(position) == 30
                || adapter.getItemViewType(position) == 25
                || adapter.getItemViewType(position) == 27
                || adapter.getItemViewType(position) == 32
                || adapter.getItemViewType(position) == 31
                || adapter.getItemViewType(position) == 34
                || adapter.getItemViewType(position) == 42
                || adapter.getItemViewType(position) == 48
                || adapter.getItemViewType(position) == 47
                || adapter.getItemViewType(position) == 49
        ) {
            // Returning true ends getItemOffsets before any gap is set, so these rows keep the
            // rect they were given.
            return true;
        }
        // The base hook returns false, so every remaining row gets the grid spacing.
        return super.filterMatchParent(outRect, view, parent, state);
    }
}
