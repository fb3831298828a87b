package com.torbelio.android.hotel.view.stickyLayoutManager;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose adapter marks some rows as sticky headers (StickyHeaders).
 * The header row the list has scrolled past stays pinned at the top, offset by the sticky header
 * translation: it is kept at that offset while any row of its section is on screen.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {

    private StickyHeaders mHeaders;
    private float mTranslationY;
    private View mPinned;
    /** The header's view taken from the recycler while its own row is not laid out; the last child. */
    private View mSticky;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /** Offset from the top at which the sticky header is pinned. */
    public void setStickyHeaderTranslationY(int translationY) {
        mTranslationY = translationY;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        mHeaders = adapter instanceof StickyHeaders ? (StickyHeaders) adapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mSticky != null) {
            // taken again from the recycler below, so it shows the header's current data
            removeView(mSticky);
            mSticky = null;
        }
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updatePinnedHeader(recycler);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updatePinnedHeader(null);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mPinned != null) {
            // unpinned while scrolling: a row is kept while its moved bounds are on screen
            mPinned.setTranslationY(0);
        }
        if (mSticky != null) {
            detachView(mSticky);
        }
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (mSticky != null) {
            attachView(mSticky);
        }
        updatePinnedHeader(recycler);
        return scrolled;
    }

    /**
     * Pins the header of the first visible row's section: the nearest header at or above it. When
     * that header row is not laid out, its view is taken from the recycler (when one is given) and
     * laid out just above the top edge, so that searches for visible rows pass it by.
     */
    private void updatePinnedHeader(RecyclerView.Recycler recycler) {
        View header = null;
        if (mHeaders != null && getChildCount() > 0) {
            int firstPos = findFirstVisibleItemPosition();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int pos = getPosition(child);
                if (child != mSticky && pos <= firstPos && mHeaders.isStickyHeader(pos)) {
                    header = child;
                }
            }
            int headerPos = firstPos;
            while (headerPos >= 0 && !mHeaders.isStickyHeader(headerPos)) {
                headerPos--;
            }
            if (mSticky != null && (header != null || getPosition(mSticky) != headerPos)) {
                removeView(mSticky);
                mSticky = null;
            }
            if (header == null && headerPos >= 0 && mSticky == null && recycler != null) {
                mSticky = recycler.getViewForPosition(headerPos);
                addView(mSticky);
                ignoreView(mSticky);
                measureChildWithMargins(mSticky, 0, 0);
                layoutDecorated(mSticky, getPaddingLeft(), -getDecoratedMeasuredHeight(mSticky),
                        getPaddingLeft() + getDecoratedMeasuredWidth(mSticky), 0);
            }
            if (header == null) {
                header = mSticky;
            }
        }
        if (mPinned != null && mPinned != header) {
            mPinned.setTranslationY(0);
            ViewCompat.setTranslationZ(mPinned, 0);
            if (mHeaders instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) mHeaders).teardownStickyHeaderView(mPinned);
            }
        }
        if (header != null) {
            float offset = Math.max(0, mTranslationY - header.getTop());
            header.setTranslationY(offset);
            ViewCompat.setTranslationZ(header, 1f);
            if (mPinned != header && mHeaders instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) mHeaders).setupStickyHeaderView(header);
            }
        }
        mPinned = header;
    }
}
