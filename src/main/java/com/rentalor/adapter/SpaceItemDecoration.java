/*
 * Adds spacing around the children of a RecyclerView along its scroll axis, but only when the
 * layout manager is a LinearLayoutManager; with any other layout manager no offsets are set.
 * Horizontal lists get the spaces as left and right offsets, and vertical lists get them as top
 * and bottom offsets.
 */
package com.rentalor.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Leading, between-item and trailing gaps in pixels; in a horizontal list mTopSpace is used as
	 * the left gap and mBottomSpace as the right gap.
	 */
	private final int mTopSpace, mItemSpace, mBottomSpace;

	public SpaceItemDecoration(int topSpace, int itemSpace, int bottomSpace) {
		mTopSpace = topSpace;
		mItemSpace = itemSpace;
		mBottomSpace = bottomSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) lm;
			// First item gets the leading space, every later item the item space
			// before it, and the last item also the trailing space
			int position = llm.getPosition(view);
			if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
				// With a single item, position 0 is also the last one, but this branch is checked
				// first, so that item gets no trailing space.
				if (position == 0) {
					outRect.left = mTopSpace;
				} else if (position == state.getItemCount() - 1) {
					outRect.left = mItemSpace;
					outRect.right = mBottomSpace;
				} else {
					outRect.left = mItemSpace;
				}
			} else if (llm.getOrientation() == LinearLayoutManager.VERTICAL) {
				if (position == 0) {
					outRect.top = mTopSpace;
				} else if (position == state.getItemCount() - 1) {
					outRect.top = mItemSpace;
					outRect.bottom = mBottomSpace;
				} else {
					outRect.top = mItemSpace;
				}
			}
		}
	}
}
