/*
 * Loads a paged list over HTTP into a BaseRvAdapter on a RecyclerView inside a SwipeRefreshLayout
 * built in onCreate. Requests come from the launch methods, the swipe listener or the adapter's
 * load-more listener. Each first sets mTempIndex, the page asked for, and mRefreshMode, which the
 * loading, error and empty hooks use to pick the frame view, the swipe spinner or the load-more
 * footer. invalidateContent replaces the list for the start page, appends later pages and moves
 * mPageIndex forward. setAdapter must come after onCreate and before any load-more, header or
 * footer call.
 */
package com.ixletro.ui.extension;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.R;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.adapter.BaseLoadMoreView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.RequestLoadMoreListener;
import com.ixletro.utils.CollectionUtil;

import java.util.List;

import rx.Subscription;

/**
 * An activity that loads a paged list into a RecyclerView inside a SwipeRefreshLayout: the first
 * page shows in the frame, a swipe reloads it, and the adapter's load-more footer asks for the next.
 */
public abstract class BaseHttpRvActivityEx<T> extends BaseHttpUiActivity<T> {
    protected int PAGE_START_INDEX = 1;
    /**
     * Default page size. invalidateContent never compares a page's size with the limit, and only
     * an empty later page ends load-more.
     */
    protected static final int PAGE_UPPER_LIMIT = 20;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected int mPageLimit = PAGE_UPPER_LIMIT;
    /**
     * The last page accepted into the list, and a load-more asks for this plus one.
     */
    protected int mPageIndex = PAGE_START_INDEX;
    /**
     * The page of the request in flight. When it equals PAGE_START_INDEX the result replaces the
     * list, and otherwise the result is appended.
     */
    protected int mTempIndex = PAGE_START_INDEX;
    private BaseRvAdapter mAdapter;
    protected SwipeRefreshLayout mSwipeRl;
    /**
     * Unlike in the other paging activities, this is not reset after a result. Each request path
     * sets it before calling launch, and the loading, error and empty hooks read it.
     */
    protected RefreshMode mRefreshMode = RefreshMode.FRAME;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Set when an empty later page turned load-more off. The next start-page result clears it and
     * turns load-more back on.
     */
    private boolean mLoadMoreEnded;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swipe layout becomes the content view here, so mRecyclerView and mSwipeRl exist once
        // super.onCreate returns in a subclass.
        setContentView(wrapSwipeRefresh());
    }

    /**
     * Builds the RecyclerView, with its layout manager, inside the SwipeRefreshLayout that becomes the
     * content view.
     */
    @NonNull
    public View wrapSwipeRefresh() {
        mRecyclerView = provideRecyclerView();
        // The two provide methods are overridable hooks, and the layout manager is attached to
        // whatever view provideRecyclerView returned.
        mRecyclerView.setLayoutManager(provideLayoutManager());
        mSwipeRl = new SwipeRefreshLayout(this);
        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        // The listener is read once here. Overriding getOnRefreshListener changes the swipe
        // behaviour, and setOnRefreshListener can replace it later.
        mSwipeRl.setOnRefreshListener(getOnRefreshListener());
        mSwipeRl.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mSwipeRl;
    }

    /** The swipe-refreshed list inside a CoordinatorLayout, for views that follow its scrolling. */
    @NonNull
    public View wrapCoordinatorLayoutSwipeRefresh() {
        // The list that onCreate set up (and the adapter bound to it) moves into the CoordinatorLayout.
        View swipe = mSwipeRl != null ? mSwipeRl : wrapSwipeRefresh();
        // A view can have only one parent, and ViewGroup.addView throws IllegalStateException for
        // a view still attached, so the swipe layout is detached first.
        if (swipe.getParent() != null) {
            ((ViewGroup) swipe.getParent()).removeView(swipe);
        }
        // mCoordinatorLayout is assigned only here. This method returns the layout without setting
        // it as content, so the caller must do that.
        mCoordinatorLayout = new CoordinatorLayout(this);
        mCoordinatorLayout.addView(swipe, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
        return mCoordinatorLayout;
    }

    /**
     * Null unless wrapCoordinatorLayoutSwipeRefresh has run.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        return mCoordinatorLayout;
    }

    public RecyclerView.LayoutManager provideLayoutManager() {
        // Only this default assigns mLayoutManager. An override that returns its own manager
        // leaves the field null unless it sets the field itself.
        mLayoutManager = new LinearLayoutManager(this);
        return mLayoutManager;
    }

    @NonNull
    public RecyclerView provideRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(this);
        // An id lets the RecyclerView save and restore its scroll state with the activity, which
        // views without an id skip.
        recyclerView.setId(R.id.root_recyclerview);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScrolStopImageLoad(recyclerView);
        return recyclerView;
    }

    public void setScrolStopImageLoad(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // addOnScrollListener adds to the view's listeners rather than replacing them, so calling
        // this twice installs two listeners.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fresco's image pipeline is paused while dragging or flinging and resumed only
                // when idle, so image loads do not compete with scrolling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();// 恢复
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();// 暂停
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();// 暂停
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Null until onCreate has built the view.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // This reads from the view, not from mLayoutManager. It therefore reflects a layout
        // manager set by an overriding provideLayoutManager or any later change.
        return mRecyclerView.getLayoutManager();
    }


/*===================================自定义设置模式==================================*/
    public void setRefreshMode(RefreshMode refreshMode) {
        // The loading, error and empty hooks read the mode later, so a change here affects the
        // indicators of the next request.
        mRefreshMode = refreshMode;
    }

    public RefreshMode getRefreshMode() {
        return mRefreshMode;
    }

    protected SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return () -> {
            if (isNetworkEnable()) {
                // A load-more already in flight is closed first. Otherwise its footer would stay
                // in the loading state while page 1 is requested.
                abortLoadMore();//需要手动关闭
                // A swipe always restarts from the first page. invalidateContent then replaces the
                // list instead of appending to it.
                mTempIndex = PAGE_START_INDEX;
                // SWIPE makes showLoading keep the spinner the user started and hide the frame
                // loader.
                setRefreshMode(RefreshMode.SWIPE);
                launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_ONLY);
            } else {
                // Without a network the spinner SwipeRefreshLayout started must be stopped here,
                // because no request will end it.
                hideSwipeRefresh();
                showToast(R.string.toast_common_no_network);
            }
        };
    }

    /**
     * Installed by setAdapter. Example: after page 3 was accepted, mPageIndex is 3 and this asks
     * for page 4. If that request fails, mPageIndex stays 3 and the retry asks for page 4 again.
     */
    private RequestLoadMoreListener defaultOnLoadMoreListener() {
        return () -> {
            if (isNetworkEnable()) {
                // 请求下一页
                mTempIndex = mPageIndex + 1;
                setRefreshMode(RefreshMode.LOADMORE);
                launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_ONLY);
            } else {
                // Marking the footer failed lets the user retry load-more instead of leaving it
                // stuck loading.
                setLoadMoreFailed();
                showToast(R.string.toast_common_no_network);
            }
        };
    }

    @Override
    protected ObjectRequest<T> getRequest() {
        // The no-argument request always targets the first page with the current page size,
        // whatever mPageIndex is.
        return getRequest(PAGE_START_INDEX, mPageLimit);
    }
    /*===================================framework-start==================================*/

    @Override
    public Subscription launchRefreshOnly() {
        // 首次加载时使用
        mTempIndex = PAGE_START_INDEX;
        // Each launch override sets the start page and FRAME before launch, so the result replaces
        // the list and the frame loader shows instead of the spinner.
        setRefreshMode(RefreshMode.FRAME);
        return launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_ONLY);
    }

    @Override
    public Subscription launchCacheOrRefresh() {
        // 首次加载时使用
        mTempIndex = PAGE_START_INDEX;
        setRefreshMode(RefreshMode.FRAME);
        return launch(getRequest(mTempIndex, mPageLimit), LaunchMode.CACHE_OR_REFRESH);
    }

    @Override
    public Subscription launchRefreshAndCache() {
        // 首次加载时使用
        mTempIndex = PAGE_START_INDEX;
        setRefreshMode(RefreshMode.FRAME);
        return launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_AND_CACHE);
    }

    @Override
    public Subscription launchCacheAndRefresh() {
        // 首次加载时使用
        mTempIndex = PAGE_START_INDEX;
        // Here the request is built before the mode is set, unlike the other launch methods.
        // getRequest therefore sees whatever mode was left from the previous load.
        ObjectRequest<T> request = getRequest(mTempIndex, mPageLimit);
        setRefreshMode(RefreshMode.FRAME);
        return launch(request, LaunchMode.CACHE_AND_REFRESH);
    }

    /**
     * 根据网络情况加载
     */
    protected Subscription launchCacheAndRefreshByNetworkStatus() {
        // With a network available, cache and refresh both run. Without one, only the
        // cache-or-refresh path is tried.
        if (isNetworkEnable()) {
            return launchCacheAndRefresh();
        }
        return launchCacheOrRefresh();
    }

    /*-------------------------------------------------------------------------------*/
    public void launchSwipeRefresh() {
        // 首次加载时使用
        mTempIndex = PAGE_START_INDEX;
        // Unlike the swipe listener, this checks neither the network nor a running load-more.
        // SWIPE mode makes showLoading start the spinner from code.
        setRefreshMode(RefreshMode.SWIPE);
        launch(getRequest(mTempIndex, mPageLimit), LaunchMode.REFRESH_ONLY);
    }

    /*===================================framework-end==================================*/

    protected abstract ObjectRequest<T> getRequest(int pageIndex, int pageLimit);

    /*-------------------------------------------------------------------------------*/
    public void setPageLimit(int pageLimit) {
        // A new limit applies from the next request built, and the page index is not adjusted.
        mPageLimit = pageLimit;
    }

    public int getPageLimit() {
        return mPageLimit;
    }


    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * These counts read 0 without an adapter, while the header and footer changes below throw
     * IllegalStateException in that case.
     */
    public int getHeaderViewsCount() {
        return mAdapter == null ? 0 : mAdapter.getHeaderLayoutCount();
    }

    public int getFooterViewsCount() {
        return mAdapter == null ? 0 : mAdapter.getFooterLayoutCount();
    }

    public void addHeaderView(View view) {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.addFooterView(view);
    }

    public void removeHeaderView(View view) {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.removeHeaderView(view);
    }

    public void removeAllHeaders() {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.removeAllHeaderView();
    }

    public void removeFooterView(View view) {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.removeFooterView(view);
    }

    public void removeAllFooters() {
        if (mAdapter == null) {
            throw new IllegalStateException("Cannot add header view to recycler -- setAdapter has not been called.");
        }
        mAdapter.removeAllFooterView();
    }

    /**
     * The adapter must be set before any load-more or header/footer call, since those throw while
     * mAdapter is null. Load-more is enabled before the listener is set because
     * setOnLoadMoreListener installs it only when enabled.
     */
    public void setAdapter(BaseRvAdapter adapter) {
        this.mAdapter = adapter;
        // bindToRecyclerView uses mRecyclerView, which exists only after onCreate, so setAdapter
        // cannot come earlier.
        adapter.bindToRecyclerView(mRecyclerView);
        setLoadMoreEnable(true);
        setOnLoadMoreListener(defaultOnLoadMoreListener());
    }

    public BaseRvAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 确认处理模板，一般不需要重写，重写需要注意与父类校对
     */
    @Override
    protected boolean invalidateContent(T result) {
        boolean isValid = false;
        BaseRvAdapter adapter = getAdapter();
        // Without an adapter nothing changes and the result counts as invalid.
        if (adapter == null) {
            return false;
        }
        // 结束当前的LoadMore状态
        setLoadMoreComplete();
        // This runs before the result is checked, so even an empty start page switches load-more
        // back on after it had ended.
        if (mTempIndex == PAGE_START_INDEX && mLoadMoreEnded) {
            mLoadMoreEnded = false;
            setLoadMoreEnable(true);
        }
        List<?> mList = getListInvalidateContent(result);
        // Example with a limit of 20: page 3 with 5 rows is appended and load-more stays on. Then
        // page 4 with no rows sets mPageIndex to 4, sets mLoadMoreEnded and turns load-more off.
        if (CollectionUtil.size(mList) == 0) {
            // 第一个请求为空显示无数据
            if (mTempIndex == PAGE_START_INDEX) {
                // An empty start page clears any old rows and leaves isValid false, while an empty
                // later page returns true.
                if (adapter.getRealItemCount() > 0) {
                    adapter.clear();
                }
            } else {
                // 后续返回0，保持之前数据，禁用加载更多
                mPageIndex = mTempIndex;
                // mPageIndex moves to the empty page without waiting for isFinalResponse, unlike a
                // page with rows.
                isValid = true;
                mLoadMoreEnded = true;
                onLoadMoreFinished();
            }
        } else {
            if (mTempIndex == PAGE_START_INDEX) {// 首次请求
                adapter.setData(mList);
                // A first-page result replaces the whole list, so the view is reset to the top
                // rather than kept at a position from the old data.
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            } else {// 后续请求
                adapter.addAll(mList);
            }
            // 仅在最终响应时更新页码
            if (isFinalResponse()) {
                // A response that is not final still changes the rows but leaves mPageIndex where
                // it was, so the next load-more asks for this same page.
                mPageIndex = mTempIndex;
            }
            isValid = true;
        }
        return isValid;
    }

    /**
     * @param o
     * @return the list to invalidate
     */
    protected List<?> getListInvalidateContent(T o) {
        // The default casts the whole result to a List. A subclass whose T is not a List must
        // override this, or the cast throws ClassCastException.
        return (List<?>) o;
    }

    /*-------------------------------------------------------------------------------*/
    @Override
    public void showLoading() {
        // SWIPE shows only the swipe spinner and hides the frame loader. FRAME does the opposite.
        // LOADMORE shows neither, since the adapter footer carries that state.
        switch (mRefreshMode) {
            case SWIPE:
                showSwipeRefresh();
                super.hideLoading();
                break;
            case FRAME:
                hideSwipeRefresh();
                // The spinner is cleared first, so one left from an earlier swipe does not show
                // alongside the frame loader.
                super.showLoading();
                break;
            case LOADMORE:
                hideSwipeRefresh();
                break;
        }
    }

    @Override
    public void hideLoading() {
        // LOADMORE needs nothing here, because invalidateContent and showErrorTip end the footer
        // state.
        switch (mRefreshMode) {
            case SWIPE:
                hideSwipeRefresh();
                break;
            case FRAME:
                super.hideLoading();
                break;
        }
    }

    @Override
    public void showErrorTip() {
        switch (mRefreshMode) {
            case SWIPE:
                // A failed swipe only shows a toast and leaves the rows and tips as they were.
                showToast(R.string.toast_common_timeout);
                break;
            case FRAME:
                // This calls getAdapter() without a null check, so it throws a
                // NullPointerException if no adapter has been set. The same holds for showEmptyTip
                // and hideContent.
                if (getAdapter().getRealItemCount() == 0) {// 当已有数据时，维持原状
                    super.showErrorTip();
                }
                break;
            case LOADMORE:
                // In LOADMORE, only the footer shows the failure. Existing rows and tips are left
                // as they are.
                setLoadMoreFailed();
        }
    }

    @Override
    public void showEmptyTip() {
        // In LOADMORE mode, an empty or hidden result never replaces the list that is already
        // shown.
        if (mRefreshMode == RefreshMode.SWIPE || mRefreshMode == RefreshMode.FRAME) {
            if (getAdapter().getRealItemCount() == 0) {// 当已有数据时，维持原状
                super.showEmptyTip();
            }
        }
    }

    @Override
    public void hideContent() {
        if (mRefreshMode == RefreshMode.SWIPE || mRefreshMode == RefreshMode.FRAME) {
            if (getAdapter().getRealItemCount() == 0) {// 当已有数据时，维持原状
                super.hideContent();
            }
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRl;
    }

    /**
     * mSwipeRl exists only after onInitCreateViews, so this and the other swipe accessors throw
     * before the view is created.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRl.setEnabled(enable);
    }

    public boolean isSwipeRefreshing() {
        return mSwipeRl.isRefreshing();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // This replaces the listener that wrapSwipeRefresh installed, along with its network check
        // and its abortLoadMore call.
        mSwipeRl.setOnRefreshListener(listener);
    }

    /**
     * this is for launch Refresh
     */
    public void showSwipeRefresh() {
        // The guard skips setRefreshing when the spinner is already in the requested state.
        if (!isSwipeRefreshing()) {
            mSwipeRl.setRefreshing(true);
        }
    }

    public void hideSwipeRefresh() {
        if (isSwipeRefreshing()) {
            mSwipeRl.setRefreshing(false);
        }
    }

    public void setSwipeRefreshColors(final int... colorResIds) {
        // These colors replace the accent color set in wrapSwipeRefresh.
        mSwipeRl.setColorSchemeResources(colorResIds);
    }
    /*-------------------------------------------------------------------------------*/

    @Override
    protected final boolean isFinalResponse() {
        // Final, so subclasses cannot change it, and invalidateContent relies on it to decide when
        // mPageIndex moves.
        return super.isFinalResponse();
    }

    /**
     * Called when a later page comes back empty. Load-more stays off until the first page is
     * loaded again.
     */
    protected void onLoadMoreFinished() {
        setLoadMoreEnable(false);
    }


    public void abortLoadMore() {
        // Completes the footer only when the adapter reports loading, and the swipe listener calls
        // this before asking for page 1.
        if (isLoadingMore()) {
            setLoadMoreComplete();
        }
    }

    public void setLoadMoreView(BaseLoadMoreView moreView) {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        mAdapter.setLoadMoreView(moreView);
    }

    /**
     * setAdapter, invalidateContent and onLoadMoreFinished switch load-more through here. Before
     * setAdapter it throws RuntimeException, like the other load-more methods below.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        mAdapter.setEnableLoadMore(enable);
    }

    public boolean isLoadMoreEnable() {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        return mAdapter.isLoadMoreEnable();
    }

    public boolean isLoadingMore() {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        return mAdapter.isLoading();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        // When load-more is disabled, the listener is silently not installed.
        if (isLoadMoreEnable()) {
            mAdapter.setOnLoadMoreListener(listener, mRecyclerView);
        }
    }

    public void setLoadMoreComplete() {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        // invalidateContent calls this at the start of every result, ending the footer's loading
        // state before the rows change.
        mAdapter.loadMoreComplete();
    }

    public void setLoadMoreFailed() {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        // Used by showErrorTip in LOADMORE mode and by the load-more listener when no network is
        // available.
        mAdapter.loadMoreFail();
    }

    public void setLoadMoreEnd(boolean gone) {
        if (mAdapter == null) {
            throw new RuntimeException("should call setAdapter() first!");
        }
        mAdapter.loadMoreEnd(gone);
    }
}
