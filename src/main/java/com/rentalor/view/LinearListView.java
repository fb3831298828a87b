/*
 * Renders an adapter into plain children of a LinearLayout. setAdapter registers a data set
 * observer, and every change, invalidation or new click listener rebuilds all rows through
 * setupChildren. Nothing is recycled, so it suits only short lists.
 */
package com.rentalor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A linear layout that shows every row of an adapter as a child, for short lists inside a
 * scrolling parent; rows are rebuilt when the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A single observer instance, so it can be unregistered from the same adapter it was
     * registered with.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout defaults to horizontal; vertical is used unless the layout sets
        // android:orientation.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first stops the old adapter from rebuilding this view after it is
            // replaced.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilds so the listener is attached to rows already shown.
        setupChildren();
    }

    private void setupChildren() {
        // All rows are dropped first; with no adapter the view stays empty.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for every row on
            // every rebuild.
            View child = mAdapter.getView(i, null, this);
            // Disabled rows get no click listener.
            if (mOnItemClickListener != null && mAdapter.isEnabled(i)) {
                // The position is captured per row, so each listener reports its own index.
                final int position = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
            }
            addView(child);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
