/*
 * Uses the two-column staggered spacing of GridItemDecoration for search results, and leaves six
 * view types without offsets.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchPostItemDecoration extends GridItemDecoration {
    public SearchPostItemDecoration(int space) {
        super(space);
    }
    public SearchPostItemDecoration(int space, int headCount) {
        super(space, headCount);
    }
    public SearchPostItemDecoration(int space, int headCount, int spaceTop) {
        super(space, headCount, spaceTop);
    }
    @Override
    public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No header check is done here. A header row is exempt only if its view type appears in
        // the list below.
        int position = parent.getChildAdapterPosition(view);

        if (parent.getAdapter().getItemViewType(position) == 25 || parent.getAdapter().getItemViewType
                (position) == 5 || parent.getAdapter().getItemViewType(position) == 12 || parent.getAdapter
                ().getItemViewType(position) == 10 || parent.getAdapter().getItemViewType(position)
                == 9 || parent.getAdapter().getItemViewType
                (position) == 26) {

            // Returning true makes getItemOffsets return before it casts the layout params or sets
            // any gap.
            return true;

        }
     // Falls back to the base hook, which skips nothing.
     return    super.filterMatchParent(outRect, view, parent, state);

    }

}
