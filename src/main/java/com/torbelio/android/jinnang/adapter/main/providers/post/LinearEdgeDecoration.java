/*
 * Gives only the first and last items of a linear RecyclerView extra padding at the list's start
 * and end edges; middle items keep the default offsets. When inverted is true, start padding goes
 * on the right or bottom side and end padding on the left or top side.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearEdgeDecoration extends RecyclerView.ItemDecoration {
    private final int startPadding;
    private final int endPadding;
    private final int orientation;
    private final boolean inverted;

    public LinearEdgeDecoration(int startPadding, int endPadding, int orientation, boolean inverted) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.orientation = orientation;
        this.inverted = inverted;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // The adapter position comes from the view's LayoutParams and can be NO_POSITION while the
        // view is being removed.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int count = manager.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) return;
        // With a single item, position 0 is also count - 1, but the first branch wins, so that
        // item gets only start padding.
        if (position > 0 && position < count - 1) return; // 只处理头尾 Item
        // Any orientation other than LinearLayout.HORIZONTAL, which has the same value as
        // RecyclerView.HORIZONTAL, is treated as vertical.
        if (orientation == LinearLayout.HORIZONTAL) {
            if (position == 0) { // start
                if (!inverted) outRect.left = startPadding;
                else outRect.right = startPadding;
            } else if (position == count - 1) { // end
                if (!inverted) outRect.right = endPadding;
                else outRect.left = endPadding;
            }
        } else {
            if (position == 0) { // start
                if (!inverted) outRect.top = startPadding;
                else outRect.bottom = startPadding;
            } else if (position == count - 1) { // end
                if (!inverted) outRect.bottom = endPadding;
                else outRect.top = endPadding;
            }
        }
    }
}
