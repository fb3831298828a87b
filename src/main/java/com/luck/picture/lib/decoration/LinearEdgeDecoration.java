/*
 * Adds extra space only before the first and after the last item of a linear RecyclerView list,
 * leaving the items between with no offset. The orientation picks whether the space goes on the
 * left/right or top/bottom edge, and the inverted flag swaps which edge gets the start and end
 * padding. All four settings are fixed in the constructor.
 */
package com.luck.picture.lib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类说明：
 *  1.为线性列表首尾两项设置边距
 * <p>
 *  2.可单独设置开始/结束 padding
 * <p>
 *  3.支持水平或垂直布局方向
 * <p>
 *  4.支持反向布局
 */

public final class LinearEdgeDecoration extends RecyclerView.ItemDecoration {
    private final int startPadding;
    private final int endPadding;
    private final int orientation;
    private final boolean inverted;

    public LinearEdgeDecoration(int startPadding, int endPadding, int orientation,boolean inverted) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.orientation = orientation;
        this.inverted = inverted;
    }

    /**
     * Example: horizontal, not inverted, 5 items: position 0 gets left = startPadding, position 4
     * gets right = endPadding, and positions 1 to 3 return early with no offset. With a single
     * item, position 0 is also the last, but the else-if means only startPadding is applied.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int position = params.getViewAdapterPosition();
        int itemCount = manager.getItemCount();
        // Views with no adapter position, and an empty list, get no offset.
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return;
        }
        if (position > 0 && position < itemCount - 1) {
            return;
        }
        // Any orientation value other than HORIZONTAL is handled as vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (position == 0) {
                if (!inverted) {
                    outRect.left = startPadding;
                } else {
                    outRect.right = startPadding;
                }
            } else if (position == itemCount - 1) {
                if (!inverted) {
                    outRect.right = endPadding;
                } else {
                    outRect.left = endPadding;
                }
            }
        } else {
            if (position == 0) {
                if (!inverted) {
                    outRect.top = startPadding;
                } else {
                    outRect.bottom = startPadding;
                }
            } else if (position == itemCount - 1) {
                if (!inverted) {
                    outRect.bottom = endPadding;
                } else {
                    outRect.top = endPadding;
                }
            }
        }
    }

}
