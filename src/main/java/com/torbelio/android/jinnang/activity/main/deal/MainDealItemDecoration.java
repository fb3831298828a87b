/*
 * Adds side margins to items of view type 5 in a grid of two columns: the outer edge gets 10dp and
 * the inner edge gets 1dp, which leaves a 2dp gap between the columns. Other view types get no
 * offset; the cast requires a GridLayoutManager.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.DensityUtil;

public class MainDealItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemType = parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view));
        if (itemType != 5) {
            return;
        }
        int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.top = 0;
        outRect.bottom = 0;
        // Column position (0, 1)
        if (position == 0) {
            outRect.left = DensityUtil.dip2px(10);
            outRect.right = DensityUtil.dip2px(1);
        } else {
            outRect.left = DensityUtil.dip2px(1);
            outRect.right = DensityUtil.dip2px(10);
        }
    }
}
