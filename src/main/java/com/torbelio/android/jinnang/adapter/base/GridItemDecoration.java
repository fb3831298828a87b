/*
 * Adds gaps around the items of a two-column staggered grid: a full gap at the outer edges and two
 * half gaps where the columns meet. Subclasses can leave chosen items without gaps by overriding
 * filterMatchParent.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.utils.DensityUtil;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;
    private int spaceTop = 0;
    private int headCount = 0;

    public GridItemDecoration(int space) {
        // Sizes are given in dp and stored as pixels.
        this.space = DensityUtil.dip2px(space);
    }

    public GridItemDecoration(int space, int headCount) {
        this.space = DensityUtil.dip2px(space);
        this.headCount = headCount;
    }

    public GridItemDecoration(int space, int headCount, int spaceTop) {
        this.space = DensityUtil.dip2px(space);
        this.headCount = headCount;
        this.spaceTop = DensityUtil.dip2px(spaceTop);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (filterMatchParent(outRect, view, parent, state)) {
            return;
        }
        // The cast requires a StaggeredGridLayoutManager; layout params of another manager throw
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int postion = layoutParams.getSpanIndex();
        // A spaceTop of 0 means no separate top gap was given, so the side gap is used on top as
        // well.
        outRect.top = spaceTop == 0 ? space : spaceTop;
        // Span 0 gets the full gap on the left and half on the right, and other spans mirror that.
        // With 16 px this gives 16 | 8+8 | 16.
        if (postion == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }

    /**
     * Returning true makes getItemOffsets return before it sets anything; the base version skips
     * no item.
     */
    public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        return false;
    }
}
