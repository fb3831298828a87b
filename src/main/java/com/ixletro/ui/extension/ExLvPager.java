/*
 * Builds a ListView inside a SwipeRefreshLayout and passes two paging events to a Host. A
 * pull-down calls onSwipeRefresh, and a scroll that brings the last row into view calls
 * onLoadMore. mLoadingMore keeps that second call from repeating. It is set to true here and
 * cleared only from outside, so the host resets it when its page has been handled.
 * setLoadMoreEnable turns the end-of-list trigger off, for example once there are no more pages.
 */
package com.ixletro.ui.extension;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.R;

/**
 * The paged ListView of an Ex-adapter list screen: the list inside a SwipeRefreshLayout, and the
 * next page asked for when the list is scrolled to its end.
 */
class ExLvPager {

    interface Host {
        void onSwipeRefresh();

        void onLoadMore();
    }

    final ListView mListView;
    final SwipeRefreshLayout mSwipeRl;
    private boolean mLoadMoreEnable = true;
    /**
     * Package-visible so the host can clear it; while it is true, no further onLoadMore is sent.
     */
    boolean mLoadingMore;

    ExLvPager(Context context, final Host host) {
        mListView = new ListView(context);
        mSwipeRl = new SwipeRefreshLayout(context);
        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        mSwipeRl.addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRl.setOnRefreshListener(host::onSwipeRefresh);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 20 rows, first visible 15, 5 visible gives 15 + 5 >= 20, so a page is
                // asked for. The totalItemCount check keeps an empty list, where 0 + 0 >= 0, from
                // asking.
                if (mLoadMoreEnable && !mLoadingMore && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mLoadingMore = true;
                    host.onLoadMore();
                }
            }
        });
    }

    void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }
}
