/*
 * LinearLayoutManager that finds the header row of the section at the top and translates it down
 * so it stays at the configured offset. It does this after every layout pass and after every
 * scroll that actually moves the list. The adapter is picked up on attach and on adapter change,
 * and is used only when it implements StickyHeaders. If it also implements
 * StickyHeaders.ViewSetup, it is told when a row starts and stops being the pinned header. The
 * previously pinned view is kept so its translation and elevation can be reset when another row
 * takes over.
 */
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
    /**
     * The view currently pinned, or null. It is compared by identity on each update.
     */
    private View mPinned;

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
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updatePinnedHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) {
            updatePinnedHeader();
        }
        return scrolled;
    }

    /**
     * Pins the header of the first visible row's section: the nearest header at or above it, when
     * that header row is laid out.
     */
    private void updatePinnedHeader() {
        View header = null;
        if (mHeaders != null && getChildCount() > 0) {
            View first = getChildAt(0);
            int firstPos = getPosition(first);
            // Only attached children are searched. When several qualify, the last one in child
            // order wins.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int pos = getPosition(child);
                if (pos <= firstPos && mHeaders.isStickyHeader(pos)) {
                    header = child;
                }
            }
        }
        // The old pin is undone before the new one is applied, so a view that is no longer the
        // header does not keep a stale offset or elevation.
        if (mPinned != null && mPinned != header) {
            mPinned.setTranslationY(0);
            ViewCompat.setTranslationZ(mPinned, 0);
            if (mHeaders instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) mHeaders).teardownStickyHeaderView(mPinned);
            }
        }
        if (header != null) {
            // Moves the header down only as far as its top sits above the offset. With offset 100
            // and top -40 it moves 140 and sits at 100; with top 150 it stays put.
            float offset = Math.max(0, mTranslationY - header.getTop());
            header.setTranslationY(offset);
            // Raised elevation draws the header over the rows that scroll beneath it.
            ViewCompat.setTranslationZ(header, 1f);
            // Setup runs only when the pinned row changes, not on every scroll.
            if (mPinned != header && mHeaders instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) mHeaders).setupStickyHeaderView(header);
            }
        }
        mPinned = header;
    }
}
