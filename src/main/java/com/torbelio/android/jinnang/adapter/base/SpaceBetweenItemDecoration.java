/*
 * Spreads a fixed number of equal-width children across the width of the RecyclerView in a
 * staggered grid. The free width is split into equal gaps, and each span gets its share of them.
 * Header views of a BaseRvAdapter and items of view type 5 get no offsets.
 */
package com.torbelio.android.jinnang.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ScreenUtil;

public class SpaceBetweenItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The number of children per row. The formula divides the free width by itemCount + 1, and
     * span itemCount - 1 is treated as the last span.
     */
    private int itemCount;
    private int childWidth;
    private int verticalMargin;

    /**
     * @param ItemCount    一页显示的条目数
     * @param topMargin    顶部间距
     * @param childRawSize 子条目原始宽度
     */
    public SpaceBetweenItemDecoration(int ItemCount, int topMargin, int childRawSize) {
        this.itemCount = ItemCount;
        this.verticalMargin = DensityUtil.dip2px(topMargin);
        this.childWidth = DensityUtil.dip2px(childRawSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (filterMatchParent(outRect, view, parent, state)) {
            return;
        }
        // Requires StaggeredGridLayoutManager layout params. The span index, not the adapter
        // position, chooses the gap pattern.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getSpanIndex();
        int itemMargin;
        int recyclerWidth = parent.getWidth();
        // Before the first measure the width reads 0, so the screen width is used instead.
        if (recyclerWidth == 0) {
            recyclerWidth = ScreenUtil.getScreenWidth();
        }
        // The width left after the children is shared among the itemCount + 1 gaps. With width
        // 1080 px, child 300 px and itemCount 3: (1080 - 900) / 4 = 45 px.
        itemMargin = (recyclerWidth - childWidth * itemCount) / (itemCount + 1);
        outRect.top = verticalMargin;
        // Span 0 takes the full gap on the left and half on the right, the last span takes half on
        // each side, and middle spans take half on the left and the full gap on the right. With a
        // 45 px gap and 3 spans: 45|22, then 22|45, then 22|22.
        if (position == 0) {
            outRect.left = itemMargin;
            outRect.right = itemMargin / 2;
        } else if (position == itemCount - 1) {
            outRect.left = itemMargin / 2;
            outRect.right = itemMargin / 2;
        } else {
            outRect.left = itemMargin / 2;
            outRect.right = itemMargin;
        }
    }

    private boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean result = false;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof BaseRvAdapter) {
            BaseRvAdapter theAdapter = (BaseRvAdapter) adapter;
            if (position < theAdapter.getHeaderLayoutCount()) {
                result = true;
            }
        }
        // Only the view-type test needs this null guard. The header test already returns nothing
        // when the adapter is not a BaseRvAdapter.
        if (adapter != null) {
            if (adapter.getItemViewType(position) == 5) {
                result = true;
            }
        }
        return result;
    }

}
