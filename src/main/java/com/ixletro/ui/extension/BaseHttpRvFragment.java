/*
 * Drives a paged list screen on top of the single-request loader. Each request carries a page
 * index and the page size, and every result goes through invalidateContent into the adapter by way
 * of ExListPages. mTempIndex holds the page in flight and mPageIndex the last page that arrived
 * with rows, so a failed or empty page leaves the next load-more asking for the same page again.
 * mRefreshMode tells the loading and tip hooks which trigger is running, and it falls back to
 * FRAME after every result or failure. The adapter and pager methods need onCreateView to have run
 * first, since mPager is built there.
 */
package com.ixletro.ui.extension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.RefreshMode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * A fragment that loads a paged list into an Ex adapter on a RecyclerView: the first page in the
 * frame, a swipe reloads it, and scrolling to the end asks for the next page.
 */
public abstract class BaseHttpRvFragment<T> extends BaseHttpUiFragment<T> implements ExRvPager.Host {

    /**
     * Both the frame load and the swipe load ask for this page, and a result for it replaces the
     * rows instead of appending to them.
     */
    protected int PAGE_START_INDEX = 1;
    protected int mPageLimit = 20;
    protected int mPageIndex = PAGE_START_INDEX;
    /**
     * Set to PAGE_START_INDEX by every launch outside load-more, and to mPageIndex + 1 by
     * onLoadMore.
     */
    protected int mTempIndex = PAGE_START_INDEX;
    protected RefreshMode mRefreshMode = RefreshMode.FRAME;
    private ExRvPager mPager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Records that a short page switched load-more off while it was on, so a later full first page
     * can switch it back on.
     */
    private boolean mLoadMoreEnded;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This fragment is the pager's Host, and its onSwipeRefresh and onLoadMore overrides start
        // the loads.
        mPager = new ExRvPager(getActivity(), this);
        setContentView(mPager.mSwipeRl);
        return view;
    }

    protected abstract Request<T> getRequest(int pageIndex, int pageLimit);

    /**
     * Casts the result itself to a list by default; when T wraps the rows, this must be overridden
     * or the cast throws ClassCastException.
     */
    protected List<?> getListInvalidateContent(T result) {
        return (List<?>) result;
    }

    @Override
    protected Request<T> getRequest() {
        return getRequest(PAGE_START_INDEX, mPageLimit);
    }

    @Override
    public Subscription launch(Request<T> request, LaunchMode launchMode) {
        // Resetting here means the parameterless launch helpers and doOnRetry, which build their
        // request with getRequest(), load the first page and replace the rows.
        if (mRefreshMode != RefreshMode.LOADMORE) {
            mTempIndex = PAGE_START_INDEX;
        }
        return super.launch(request, launchMode);
    }

    @Override
    public void onSwipeRefresh() {
        mRefreshMode = RefreshMode.SWIPE;
        launch(getRequest(PAGE_START_INDEX, mPageLimit), LaunchMode.REFRESH_ONLY);
    }

    @Override
    public void onLoadMore() {
        mRefreshMode = RefreshMode.LOADMORE;
        // Example: after pages 1 to 3 have arrived, mPageIndex is 3, so page 4 is requested; if
        // that load fails, mPageIndex stays 3.
        mTempIndex = mPageIndex + 1;
        launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_ONLY);
    }

    /** Puts the page into the adapter: the first page replaces the rows, a later one is appended. */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean invalidateContent(T result) {
        // Clears the pager's in-progress flag so a later scroll can start another load-more.
        mPager.mLoadingMore = false;
        List<?> list = getListInvalidateContent(result);
        ExListPages.put(mAdapter, list, mTempIndex == PAGE_START_INDEX);
        // A cached response that the network result will follow does not advance the index.
        if (list != null && !list.isEmpty() && isFinalResponse()) {
            mPageIndex = mTempIndex;
        }
        // A missing page, or one shorter than the limit (say 12 rows with a limit of 20), means
        // there are no more pages.
        if (list == null || list.size() < mPageLimit) {
            mLoadMoreEnded = mLoadMoreEnded || mPager.isLoadMoreEnable();
            setLoadMoreEnable(false);
        } else if (mTempIndex == PAGE_START_INDEX && mLoadMoreEnded) {
            mLoadMoreEnded = false;
            setLoadMoreEnable(true);
        }
        mRefreshMode = RefreshMode.FRAME;
        // True while the adapter holds any row, so an empty later page still counts as content;
        // only an empty list brings the empty tip.
        return ExListPages.count(mAdapter) > 0;
    }

    @Override
    public void showLoading() {
        // Swipe and load-more skip the frame's loading state, so the rows stay visible during
        // those loads.
        if (mRefreshMode == RefreshMode.FRAME) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner whichever mode started the load.
        mPager.mSwipeRl.setRefreshing(false);
        super.hideLoading();
    }

    @Override
    public void showErrorTip() {
        mPager.mLoadingMore = false;
        // A failed swipe or load-more keeps the rows already shown; the failure tip appears only
        // on an empty list.
        if (ExListPages.count(mAdapter) == 0) {
            super.showErrorTip();
        }
        mRefreshMode = RefreshMode.FRAME;
    }

    @Override
    public void showEmptyTip() {
        if (ExListPages.count(mAdapter) == 0) {
            super.showEmptyTip();
        }
    }

    @Override
    public void hideContent() {
        if (ExListPages.count(mAdapter) == 0) {
            super.hideContent();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mPager.mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mPager.mSwipeRl;
    }

    public void addHeaderView(View view) {
        mPager.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mPager.addFooterView(view);
    }

    public void addLoadMoreIfNecessary() {
        mPager.addLoadMoreIfNecessary();
    }

    public void setLoadMoreEnable(boolean enable) {
        mPager.setLoadMoreEnable(enable);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mPager.mSwipeRl.setEnabled(enable);
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    public int getPageLimit() {
        return mPageLimit;
    }
}
