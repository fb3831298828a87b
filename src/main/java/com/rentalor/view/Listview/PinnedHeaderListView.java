/*
 * Draws a copy of the current section header over the top of the list. onScroll, which the list
 * calls on scrolls and layouts, finds the section of the first visible row and gets its header
 * view from the adapter. It measures that view itself and computes mHeaderOffset from the next
 * real header's top. dispatchDraw then draws the copy after the rows, while the real header row
 * under it is hidden whenever it sits at or above the top.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list of sections whose current section header stays pinned at the top while its rows scroll
 * under it; the next header pushes it out. Item clicks are reported as section and position.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Same object as the list's adapter, seen through the sectioned interface.
     */
    private PinnedSectionedHeaderAdapter mAdapter;
    /**
     * The outside listener; the list's own scroll listener slot always holds this view.
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Drawn only, never added as a child, so it gets no touches; taps at that spot reach the row
     * underneath.
     */
    private View mCurrentHeader;
    private int mCurrentHeaderViewType;
    /**
     * Vertical shift of the pinned copy: 0, or negative while the next header pushes it up.
     */
    private float mHeaderOffset;
    private boolean mShouldPin = true;
    private int mCurrentSection;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself through super, since the override below only stores an outside
        // listener.
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean shouldPin) {
        mShouldPin = shouldPin;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropped so a header built by the previous adapter is never drawn.
        mCurrentHeader = null;
        // An adapter that doesn't implement PinnedSectionedHeaderAdapter throws ClassCastException
        // here.
        mAdapter = (PinnedSectionedHeaderAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            // The outside listener is called first, with the raw, unadjusted positions.
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Turns the list position into an adapter position; a negative result means a list header
        // view is still on screen.
        firstVisibleItem -= getHeaderViewsCount();
        // When nothing is pinned, rows hidden by an earlier pass are made visible again.
        if (mAdapter == null || mAdapter.getCount() == 0 || !mShouldPin || firstVisibleItem < 0) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            for (int i = 0; i < visibleItemCount; i++) {
                View v = getChildAt(i);
                if (v != null) {
                    v.setVisibility(VISIBLE);
                }
            }
            return;
        }
        int section = mAdapter.getSectionForPosition(firstVisibleItem);
        int viewType = mAdapter.getSectionHeaderViewType(section);
        // The old view is offered for reuse only when the header view type hasn't changed;
        // otherwise the adapter gets null and builds a new one.
        mCurrentHeader = getSectionHeaderView(section, mCurrentHeaderViewType != viewType ? null : mCurrentHeader);
        ensurePinnedHeaderLayout(mCurrentHeader);
        mCurrentHeaderViewType = viewType;
        mCurrentSection = section;
        mHeaderOffset = 0f;
        // Scans the visible rows for real section headers, to place the pinned copy against them.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (mAdapter.isSectionHeader(i)) {
                // Child indexes count from the first visible row, hence the subtraction.
                View header = getChildAt(i - firstVisibleItem);
                if (header == null) {
                    continue;
                }
                float headerTop = header.getTop();
                float pinnedHeaderHeight = mCurrentHeader.getMeasuredHeight();
                header.setVisibility(VISIBLE);
                // A header whose top lies within the copy's height pushes the copy up. With a copy
                // 40 px tall and a 40 px header at top 30, mHeaderOffset is 30 - 40 = -10, so the
                // copy ends where that header begins.
                if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                    mHeaderOffset = headerTop - header.getHeight();
                } else if (headerTop <= 0) {
                    // A header at or above the top is the one the copy stands for; it is hidden so
                    // it doesn't show twice.
                    header.setVisibility(INVISIBLE);
                }
            }
        }
        // Redraws so dispatchDraw uses the new header and offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private View getSectionHeaderView(int section, View oldView) {
        // A change of section or a fresh view needs a new measure and layout; the same view for
        // the same section keeps its old one.
        boolean shouldLayout = section != mCurrentSection || oldView == null;
        View view = mAdapter.getSectionHeaderView(section, oldView, this);
        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
            mCurrentSection = section;
        }
        return view;
    }

    private void ensurePinnedHeaderLayout(View header) {
        // Measures only when the header asks for layout, so an unchanged header isn't measured
        // again on every scroll.
        if (header.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive layout height is used exactly; wrap_content, match_parent or missing
            // params measure the header to its own height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            // Laid out at 0,0 because dispatchDraw positions it by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned copy lands on top of them.
        super.dispatchDraw(canvas);
        if (mAdapter == null || !mShouldPin || mCurrentHeader == null) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(0, mHeaderOffset);
        // Clipping to the header's height keeps it from drawing outside its own box.
        canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
        mCurrentHeader.draw(canvas);
        // Restores the canvas so the translation and clip don't leak into later drawing.
        canvas.restoreToCount(saveCount);
    }

    /** The adapter of a sectioned list: each section is a header row followed by its rows. */
    public interface PinnedSectionedHeaderAdapter {

        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);

        int getCount();
    }

    /** Reports a tap on a row as its section and its position within the section. */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            if (adapterView instanceof ListView) {
                // Strips the list's own header views so the position matches the adapter's.
                rawPosition -= ((ListView) adapterView).getHeaderViewsCount();
            }
            // Works only on a PinnedHeaderListView; any other list fails this cast.
            PinnedHeaderListView list = (PinnedHeaderListView) adapterView;
            PinnedSectionedHeaderAdapter sectioned = list.mAdapter;
            // Taps on list header or footer views fall outside 0 to getCount() - 1 and are
            // ignored.
            if (sectioned == null || rawPosition < 0 || rawPosition >= sectioned.getCount()) {
                return;
            }
            int section = sectioned.getSectionForPosition(rawPosition);
            if (sectioned.isSectionHeader(rawPosition)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, positionInSection(sectioned, rawPosition, section), id);
            }
        }

        private static int positionInSection(PinnedSectionedHeaderAdapter adapter, int rawPosition, int section) {
            int headerPosition = rawPosition;
            // Walks back to the section's header row, stopping at 0.
            while (headerPosition > 0 && !adapter.isSectionHeader(headerPosition)) {
                headerPosition--;
            }
            // Rows count from 0 after the header: with the header at 5, a tap at 7 gives 7 - 5 - 1
            // = 1.
            return rawPosition - headerPosition - 1;
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
