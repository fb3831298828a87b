/*
 * Builds a horizontal row of equally wide title views from a CommonNavigatorAdapter, with an
 * indicator view stacked over the row, and drives both from pager events. setAdapter rebuilds
 * everything, and onLayout records each title's bounds and hands them to the indicator.
 * onPageScrolled tells the titles on either side of a swipe how far it has moved and moves the
 * indicator. onPageSelected recolours all titles. mSelectedIndex is the current page shared by
 * these paths.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles, sharing the width, with an indicator laid over them; the adapter supplies
 * both. Page events select the titles and move the indicator.
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Created once and kept; init empties it and re-adds it on each adapter change.
     */
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex;
    /**
     * Refilled on every layout. The same list object goes to the indicator, so later layouts
     * change what it already holds.
     */
    private final List<RectF> mTitleBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    private void init() {
        // Both this frame and the row are emptied, so the old indicator and old titles do not
        // remain after an adapter change.
        removeAllViews();
        mTitleContainer.removeAllViews();
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped. titleAt and the child count then see only the
            // titles actually added.
            if (title instanceof View) {
                // Width 0 with weight 1 gives every title an equal share of the row.
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection within the new title count; with no titles it becomes 0. Example:
        // index 5 with a 3-title adapter becomes 2.
        mSelectedIndex = Math.min(mSelectedIndex, Math.max(count - 1, 0));
        updateSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mTitleBounds.clear();
        // Bounds are in the row's coordinates. The row fills this frame at offset 0, so they match
        // the indicator's coordinates too.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
            // Places the indicator on the selected title after each layout, because it had no
            // bounds before the first one.
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
    }

    private IPagerTitleView titleAt(int index) {
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void updateSelection() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleContainer.getChildCount();
        if (count == 0) {
            return;
        }
        IPagerTitleView current = titleAt(position);
        // The last title has no next one, so only onLeave is called for it.
        IPagerTitleView next = position + 1 < count ? titleAt(position + 1) : null;
        if (current != null) {
            // positionOffset runs from 0 to 1 as the swipe moves from position towards position +
            // 1. The same number is therefore the leave fraction of one title and the enter
            // fraction of the next.
            current.onLeave(position, count, positionOffset);
        }
        if (next != null) {
            next.onEnter(position + 1, count, positionOffset);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        updateSelection();
    }

    /**
     * Scroll state changes are ignored.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
