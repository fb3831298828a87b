/*
 * Builds ListView rows in two abstract steps. getView calls generateView only for a new row or one
 * built before the last outside notifyDataSetChanged. It then finds the row's SwipeLayout, sets it
 * open or closed from the remembered open positions, and calls fillValues. Each bound layout gets
 * a PositionListener that keeps the set of open positions current. In Mode.Single, that listener
 * also clears the set and closes every other shown layout when a row opens.
 */
package com.torbelio.android.jinnang.view.swipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentalor.adapter.OnItemViewClickListener;
import com.torbelio.android.jinnang.view.swipe.SwipeLayout;
import com.torbelio.android.jinnang.view.swipe.interfaces.SwipeAdapterInterface;
import com.torbelio.android.jinnang.view.swipe.util.Attributes;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A ListView adapter whose rows hold a SwipeLayout. Subclasses build a row in generateView and
 * bind it in fillValues; the adapter keeps which rows are swiped open, and in Mode.Single opening
 * one row closes the others.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

    private Attributes.Mode mMode = Attributes.Mode.Single;
    /**
     * Positions are kept, not views, because ListView recycles one row view for many positions.
     * getView applies this state again at every bind.
     */
    private final Set<Integer> mOpenPositions = new HashSet<Integer>();
    /**
     * Weak keys let dropped rows fall out without an explicit removal. The set is only walked to
     * close the other rows in Mode.Single.
     */
    private final Set<SwipeLayout> mShownLayouts = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());
    /** The data version each row was generated for; a change of data builds rows afresh. */
    private final Map<View, Integer> mRowVersions = new WeakHashMap<View, Integer>();
    /**
     * Raised by each notifyDataSetChanged made outside generateView, and compared against
     * mRowVersions in getView.
     */
    private int mVersion;
    /**
     * True only while generateView runs, so a notifyDataSetChanged made from inside it does not
     * raise the version for the row being built.
     */
    private boolean mGenerating;
    private OnItemViewClickListener mOnItemViewClickListener;

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // generateView sets a row up for the adapter's present state, so a row from before the
        // last data change is not reused.
        if (convertView == null || !Integer.valueOf(mVersion).equals(mRowVersions.get(convertView))) {
            mGenerating = true;
            try {
                // The finally resets the flag even if generateView throws, so later data changes
                // are not swallowed.
                convertView = generateView(position, parent);
            } finally {
                mGenerating = false;
            }
            mRowVersions.put(convertView, mVersion);
        }
        // A row whose layout has no view with this id gets null here and is only filled, with no
        // swipe state.
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout != null) {
            mShownLayouts.add(swipeLayout);
            // A fresh listener at every bind, because a recycled layout would otherwise report the
            // position it was last bound to.
            swipeLayout.setSwipeListener(new PositionListener(position));
            // Restores state on scrolling back. For example, if position 3 was opened and its view
            // was recycled, the view bound again to position 3 is set open here.
            if (mOpenPositions.contains(position)) {
                swipeLayout.open(false);
            } else {
                swipeLayout.close(false);
            }
        }
        fillValues(position, convertView);
        return convertView;
    }

    /**
     * A change of data closes all rows and has the shown rows generated again; the call that
     * generateView itself may make changes nothing.
     */
    @Override
    public void notifyDataSetChanged() {
        if (!mGenerating) {
            mVersion++;
            mOpenPositions.clear();
        }
        super.notifyDataSetChanged();
    }

    public void setMode(Attributes.Mode mode) {
        mMode = mode;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    protected void callbackOnItemViewClickListener(int position, View view) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(position, view);
        }
    }

    private class PositionListener implements SwipeLayout.SwipeListener {

        private final int mPosition;

        PositionListener(int position) {
            mPosition = position;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) {
                // Positions are cleared before closing, so rows that scrolled away are forgotten
                // as well. The loop walks a copy so the weak set is not changed while it is being
                // iterated.
                mOpenPositions.clear();
                for (SwipeLayout other : new HashSet<SwipeLayout>(mShownLayouts)) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
            // Added after the clear, so in Mode.Single the set ends up holding just this position.
            mOpenPositions.add(mPosition);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // The close calls made in onOpen reach here for the other rows; removing a position
            // that is not in the set has no effect.
            mOpenPositions.remove(mPosition);
        }
    }
}
