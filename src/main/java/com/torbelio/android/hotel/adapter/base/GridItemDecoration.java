/*
 * Adds spacing to items laid out by a StaggeredGridLayoutManager. Each item gets a top gap, and
 * its left and right gaps depend on whether it sits in span 0. Gaps are given in dp and converted
 * to pixels once, in the constructors. Subclasses can skip items by overriding filterMatchParent,
 * which here skips none.
 */
package com.torbelio.android.hotel.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.utils.DensityUtil;

/**
 * ItemDecoration : 分割线， 调用addItemDecoration无reset机制，注意新老页面共用时的影响
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int space   = 0;
    private int spaceTop  = 0;
    private int headCount  = 0;

    public GridItemDecoration(int dipSpace) {
        this.space = DensityUtil.dip2px(dipSpace);
    }

    public GridItemDecoration(int dipSpace, int headCount) {
        this.space = DensityUtil.dip2px(dipSpace);
        this.headCount = headCount;
    }

    public GridItemDecoration(int dipSpace, int headCount, int dipSpaceTop) {
        this.space = DensityUtil.dip2px(dipSpace);
        this.headCount = headCount;
        this.spaceTop = DensityUtil.dip2px(dipSpaceTop);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (filterMatchParent(outRect, view, parent, state)) {
            return;
        }
        // The cast requires a StaggeredGridLayoutManager parent; other layout params throw
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = params.getSpanIndex();
        // A zero spaceTop means none was given, so the top gap falls back to space.
        outRect.top = spaceTop == 0 ? space : spaceTop;
        // With space 16, span 0 gets left 16 and right 8, and any other span gets left 8 and right
        // 16. Two side-by-side items therefore meet with 16 between them. Integer halving rounds
        // odd values down: 15 gives 7.
        if (position == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }

    /**
     * Returning true leaves outRect at no offset for that view.
     */
    public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        return false;
    }
}
