/*
 * Keeps the footer's state in mFooterState: normal, loading or failed. setFooterState is its only
 * writer and also updates what the footer shows. onScroll moves normal to loading or failed
 * through the listener, and a footer tap moves failed to loading. stopLoadMore and
 * stopLoadMoreFailed, called by the owner when a load ends, move it back. Only the normal state
 * lets the end of the list start a load, so one of the stop methods must follow each load.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list view with a "load more" footer. While loading more is enabled, scrolling to the last row
 * asks the listener to load more (onAutoLoadMore); after stopLoadMoreFailed the footer offers a
 * retry, and a tap on it asks again (onManualLoadMore). stopLoadMore ends a load.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FAILED = 2;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mPullLoadEnable;
    private boolean mPullRefreshEnable = true;
    private int mFooterState = STATE_NORMAL;
    /**
     * Built in code rather than inflated, and added to the list only once, by setAdapter.
     */
    private final LinearLayout mFooterView;
    private final TextView mFooterHint;
    /**
     * Optional view shown in place of the hint text while loading.
     */
    private View mLoadingView;
    /**
     * Guards against adding the footer again when the adapter is replaced.
     */
    private boolean mFooterAdded;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself through super; setOnScrollListener below only stores an outside
        // listener.
        super.setOnScrollListener(this);
        // 12 dp of vertical padding; at a density of 2 that is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, pad, 0, pad);
        mFooterHint = new TextView(context);
        mFooterView.addView(mFooterHint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed footer reacts, and it turns to loading only if the listener says a
                // load began.
                if (mFooterState == STATE_FAILED && mListener != null && mListener.onManualLoadMore()) {
                    setFooterState(STATE_LOADING);
                }
            }
        });
        // Gives the hint its initial visible, empty text.
        setFooterState(STATE_NORMAL);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in before the adapter so that older platforms wrap the adapter for it
        if (!mFooterAdded) {
            // Added as not selectable, so the list's item click doesn't fire for it.
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        }
        super.setAdapter(adapter);
        // Visibility follows mPullLoadEnable, which may have been set before the footer was in the
        // list.
        mFooterView.setVisibility(mPullLoadEnable ? VISIBLE : GONE);
    }

    /** Replaces the footer's loading text with the given view while a load runs. */
    public void setLoadMoreLoadingView(View view, LinearLayout.LayoutParams lp) {
        if (mLoadingView != null) {
            mFooterView.removeView(mLoadingView);
        }
        mLoadingView = view;
        // Inserted at index 0, ahead of the hint text.
        mFooterView.addView(view, 0, lp);
        // Reapplies the current state so the new view starts with the right visibility.
        setFooterState(mFooterState);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // GONE also removes the footer's height from the list.
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            // Disabling clears a loading or failed state.
            setFooterState(STATE_NORMAL);
        }
    }

    public boolean isPullLoadEnable() {
        return mPullLoadEnable;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public boolean isPullRefreshEnable() {
        return mPullRefreshEnable;
    }

    /**
     * True from the start of a load until stopLoadMore or stopLoadMoreFailed is called.
     */
    public boolean isLoadingMore() {
        return mFooterState == STATE_LOADING;
    }

    public void stopLoadMore() {
        setFooterState(STATE_NORMAL);
    }

    public void stopLoadMoreFailed() {
        setFooterState(STATE_FAILED);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setFooterState(int state) {
        mFooterState = state;
        boolean loading = state == STATE_LOADING;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        }
        // The hint is hidden only while loading with a custom loading view; in the normal state it
        // stays visible with empty text, so the footer keeps its padding.
        mFooterHint.setVisibility(loading && mLoadingView != null ? GONE : VISIBLE);
        // Failed shows the retry text, loading the loading text, and normal an empty string.
        mFooterHint.setText(state == STATE_FAILED ? "加载失败，点击重试" : loading ? "正在加载…" : "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer: with 20 rows plus footer, first 15 and 6 visible
        // gives 21 >= 21, so reaching the footer triggers. The state check keeps repeated scroll
        // callbacks from asking twice.
        if (mPullLoadEnable && mFooterState == STATE_NORMAL && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && mListener != null) {
            if (mListener.onAutoLoadMore()) {
                setFooterState(STATE_LOADING);
            } else {
                // A refused load goes to failed, so the list's end stops triggering loads and the
                // user must tap the footer.
                setFooterState(STATE_FAILED);
            }
        }
        // The outside listener hears of the scroll after the footer logic has run.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {

        void onRefresh(boolean pullDown);

        /** Called when the list reaches its end; returns whether a load began. */
        boolean onAutoLoadMore();

        /** Called when the user taps the footer after a failed load; returns whether a load began. */
        boolean onManualLoadMore();
    }
}
