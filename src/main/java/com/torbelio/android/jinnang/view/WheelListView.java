/*
 * Keeps the labels in its own list and serves them through an inner adapter of centred text rows.
 * When scrolling comes to rest, select takes the first visible position, stores it and redraws the
 * rows so that one turns black. It then passes position and label to the listener. setSelection
 * scrolls and selects in one call.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of text labels picked like a wheel: the label that stands at the top of the list once
 * scrolling stops (or that is set with {@link #setSelection(int)}) is the selected one, shown
 * darker, and the listener is told its position and label.
 */
public class WheelListView extends ListView {

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    private final List<String> mLabels = new ArrayList<>();
    private final LabelAdapter mAdapter = new LabelAdapter();
    private WheelItemSelectedListener mListener;
    /**
     * -1 while nothing is selected, which is also the value after every setLabels call.
     */
    private int mSelectedPosition = -1;

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The first visible position counts even when that row is only partly in view.
                    select(getFirstVisiblePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setLabels(List<String> labels) {
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
        }
        // The listener is not called here; the new labels stay unselected until scrolling stops or
        // setSelection is called.
        mSelectedPosition = -1;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // The listener is called even when the position has not changed.
        select(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void select(int position) {
        // Out-of-range positions, which is every position when the list is empty, leave the
        // selection and the listener untouched.
        if (position < 0 || position >= mLabels.size()) {
            return;
        }
        mSelectedPosition = position;
        // Redrawing all rows is what moves the black color from the old row to the new one.
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemSelected(position, mLabels.get(position));
        }
    }

    private class LabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mLabels.size();
        }

        @Override
        public String getItem(int position) {
            return mLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a TextView made here, so a recycled view can be cast directly.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                // Every row gets the same fixed height from DensityUtil.dip2px(40).
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40)));
            }
            tv.setText(mLabels.get(position));
            tv.setTextColor(position == mSelectedPosition ? Color.BLACK : Color.GRAY);
            return tv;
        }
    }
}
