/*
 * Applies one padding to the RecyclerView and the same margins to every cell, configured through a
 * Builder; all values are in pixels.
 */
package com.ixletro.ui.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the cells of a list or grid: a padding on the RecyclerView and a margin on each cell.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPaddingParent;
    private final int mHorizontalMargin;
    private final int mVerticalMargin;

    private ItemDecoration(Builder builder) {
        mPaddingParent = builder.mPaddingParent;
        mHorizontalMargin = builder.mHorizontalMargin;
        mVerticalMargin = builder.mVerticalMargin;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The padding is set on the first offset pass and again only if the left padding differs.
        // Turning clipToPadding off lets cells scroll through the padded area.
        if (parent.getPaddingLeft() != mPaddingParent) {
            parent.setPadding(mPaddingParent, mPaddingParent, mPaddingParent, mPaddingParent);
            parent.setClipToPadding(false);
        }
        // Every cell gets the margins on both sides, so neighbours are twice the margin apart:
        // margin(8, 8) with paddingParent(16) gives 16 between cells and 24 at the list edges.
        outRect.set(mHorizontalMargin, mVerticalMargin, mHorizontalMargin, mVerticalMargin);
    }

    public static class Builder {
        /**
         * Unset values stay 0, giving no padding or margin.
         */
        private int mPaddingParent;
        private int mHorizontalMargin;
        private int mVerticalMargin;

        public Builder paddingParent(int padding) {
            mPaddingParent = padding;
            return this;
        }

        public Builder margin(int horizontal, int vertical) {
            mHorizontalMargin = horizontal;
            mVerticalMargin = vertical;
            return this;
        }

        public ItemDecoration build() {
            return new ItemDecoration(this);
        }
    }
}
