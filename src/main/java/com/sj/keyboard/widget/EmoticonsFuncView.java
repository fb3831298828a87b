/*
 * A ViewPager that, on every page selection, compares the emoticon set at the new position with
 * the set at the previously selected position. It then tells the indicator listener either that
 * the set changed (emoticonSetChanged, then playTo) or that the page moved inside the set
 * (playBy). Page indexes are made relative by subtracting getPageSetStartPosition of the set. The
 * listener must be set before setAdapter, or the first set is never announced.
 */
package com.sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.sj.keyboard.adpater.PageSetAdapter;
import com.sj.keyboard.data.PageSetEntity;

/**
 * Pages through the emoticon sets of a {@link PageSetAdapter} and tells the listener which set and
 * page are shown.
 */
public class EmoticonsFuncView extends ViewPager {

    private PageSetAdapter mPageSetAdapter;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;
    /**
     * Pager position of the last selected page. It is kept up to date even with no listener, so
     * the next comparison starts from the right set.
     */
    private int mCurrentPagePosition;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
            }
        });
    }

    /**
     * Resets the tracked position to 0. When the adapter has pages and a listener is set, it
     * announces the set at position 0 at its first page.
     */
    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        mCurrentPagePosition = 0;
        if (adapter.getCount() > 0) {
            PageSetEntity set = adapter.getPageSetEntity(0);
            if (mOnEmoticonsPageViewListener != null) {
                mOnEmoticonsPageViewListener.emoticonSetChanged(set);
                mOnEmoticonsPageViewListener.playTo(0, set);
            }
        }
    }

    private void checkPageChange(int position) {
        if (mPageSetAdapter == null || mOnEmoticonsPageViewListener == null) {
            mCurrentPagePosition = position;
            return;
        }
        PageSetEntity set = mPageSetAdapter.getPageSetEntity(position);
        PageSetEntity oldSet = mPageSetAdapter.getPageSetEntity(mCurrentPagePosition);
        // Example: if the set starts at 3, selecting 5 after 4 in that set gives playBy(1, 2), and
        // arriving at 3 from another set gives playTo(0).
        int start = mPageSetAdapter.getPageSetStartPosition(set);
        // Sets are compared by identity, not by content.
        if (set != oldSet) {
            mOnEmoticonsPageViewListener.emoticonSetChanged(set);
            mOnEmoticonsPageViewListener.playTo(position - start, set);
        } else {
            mOnEmoticonsPageViewListener.playBy(mCurrentPagePosition - start, position - start, set);
        }
        mCurrentPagePosition = position;
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }

    public interface OnEmoticonsPageViewListener {

        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
