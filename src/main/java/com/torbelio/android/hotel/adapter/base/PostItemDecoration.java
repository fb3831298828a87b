/*
 * Limits the parent's grid spacing to post items. Header rows of a BaseRvAdapter and every view
 * type other than 21 are filtered out and get no offset. The remaining items fall through to the
 * span-based spacing.
 */
package com.torbelio.android.hotel.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;

public class PostItemDecoration extends GridItemDecoration{

    public PostItemDecoration(int dipSpace) {
        super(dipSpace);
    }

    public PostItemDecoration(int dipSpace, int headCount) {
        super(dipSpace, headCount);
    }

    public PostItemDecoration(int dipSpace, int headCount, int dipSpaceTop) {
        super(dipSpace, headCount, dipSpaceTop);
    }

    @Override
    public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this can be -1, which is below any non-negative header count,
        // so such a view is filtered.
        int childPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // header rows get no offsets
        if (adapter instanceof BaseRvAdapter && childPosition < (((BaseRvAdapter) adapter).getHeaderLayoutCount())){
            return true;
        }
        int viewType = adapter.getItemViewType(childPosition);
        // only the post grid item type is spaced
        if (viewType != 21) {
            return true;
        }
        // The base filter returns false, so type-21 items receive spacing.
        return super.filterMatchParent(outRect, view, parent, state);
    }
}
