/*
 * Gives an ExpandableListView the same scroll reporting as QaListView by delegating to a
 * QaListView.ScrollObserver: the observer gets every touch event and every scroll callback, and
 * the Scrollable setters store the callbacks and interception group on it.
 */
package com.torbelio.android.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that reports its scrolling like {@link QaListView}.
 */
public class QaExpandableListView extends ExpandableListView implements Scrollable {

    private final QaListView.ScrollObserver mObserver = new QaListView.ScrollObserver();

    public QaExpandableListView(Context context) {
        this(context, null);
    }

    public QaExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A list keeps only one OnScrollListener, so a later setOnScrollListener call would
        // replace the observer's and stop the scroll reports.
        super.setOnScrollListener(mObserver.scrollListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The observer sees each event before the list acts on it, so the pager hand-off is
        // decided ahead of the list's own scrolling.
        mObserver.onTouch(this, ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Back to the first row.
     */
    public void setFirst() {
        setSelection(0);
    }

    @Override
    public int getCurrentScrollY() {
        return QaListView.ScrollObserver.scrollY(this);
    }

    @Override
    public void scrollVerticallyTo(int yPixels) {
        // Jumps to row 0 first so yPixels is measured from the top, then scrolls by it with a
        // duration of 0.
        setSelection(0);
        smoothScrollBy(yPixels, 0);
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mObserver.mInterceptionGroup = viewGroup;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mObserver.mCallbacks = listener;
    }
}
