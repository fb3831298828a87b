/*
 * Binds an XListView to a swipe-refresh widget so a paged list can be reloaded from its first page
 * or extended one page at a time. A pull-down calls startSwipeRefresh and the list's load-more
 * callbacks call startLoadMoreRefresh. Each sends a Request from getXListViewRequest, or falls
 * back to an HttpTask built from getXListViewHttpParams when no Request is given. Every result
 * passes through invalidateXListView, which replaces or appends adapter data and keeps
 * mCurrentPageIndex, the pull-load switch and the footer height in step. onCreateListView and
 * inflateFrameView must run before the setters that touch mXlv or mSwipeRefreshWidget.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.plugin.ExSwipeRefreshHttpWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.utils.QaWdigetUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.view.QaLoadingView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 继承ListView Activity的基类，支持下拉刷新和上拉加载更多。
 */
@Deprecated
public abstract class QaHttpFrameXlvActivity<T> extends QaHttpFrameLvActivity<T> implements ExSwipeRefreshHttpWidget.OnSwipeRefreshListener {

    // 上下拉工具
    private XListView mXlv;
    private ExSwipeRefreshHttpWidget mSwipeRefreshWidget;
    private QaLoadingView mLoadMoreProgress;
    private ViewGroup mLoadMoreFooterView;
    /**
     * Set by whichever launch method the screen uses; startSwipeRefresh reads it so later
     * pull-downs reuse that mode.
     */
    private LaunchMode mLaunchMode = LaunchMode.REFRESH_ONLY;
    /**
     * Page size passed to both request builders; the default is 10 items per page.
     */
    private int mPageLimit = 10;
    private boolean mLoadMoreEnable = true;
    // 开始pageIndex，默认是1。
    private int mPageStartIndex = 1;
    // 当前page的展示页数，初始值为mPageStartIndex。
    private int mCurrentPageIndex = mPageStartIndex;
    // loadMoreRequest也需要保存，如果有，下拉刷新的时候要停止加载
    private Request<T> mLoadMoreRequest;
    /**
     * Request codes that tell the shared HttpTask listener whether a result belongs to a swipe
     * refresh or a load-more, and let abortHttpTask cancel only the load-more.
     */
    private static final int HTTP_TASK_WHAT_SWIPE_REFRESH = 101;
    private static final int HTTP_TASK_WHAT_LOAD_MORE = 102;
    // loadMoreFooterView的高度，用来控制显示和隐藏
    private int mLoadMoreFooterViewHeight;
    /**
     * Starts true so the first goneLoadMoreFooterView call really collapses a newly added footer;
     * both toggles check it to skip redundant layout changes.
     */
    private boolean mLoadMoreFooterViewIsVisible = true;

    /**
     * Each launch override records its mode before delegating, so a later pull-down knows which
     * cache policy the first load used.
     */
    @Override
    protected Observable<T> launchRefreshOnly() {
        mLaunchMode = LaunchMode.REFRESH_ONLY;
        return super.launchRefreshOnly();
    }

    @Override
    protected Observable<T> launchRefreshAndCache() {
        mLaunchMode = LaunchMode.REFRESH_AND_CACHE;
        return super.launchRefreshAndCache();
    }

    @Override
    protected Observable<T> launchCacheAndRefresh() {
        mLaunchMode = LaunchMode.CACHE_AND_REFRESH;
        return super.launchCacheAndRefresh();
    }

    @Override
    protected Observable<T> launchCacheOrRefresh() {
        mLaunchMode = LaunchMode.CACHE_OR_REFRESH;
        return super.launchCacheOrRefresh();
    }

    // 用下拉刷新控件包裹内容视图
    @Override
    protected View inflateFrameView(View view) {
        // The content view is wrapped in the swipe widget, and the widget's view, not the raw
        // content, is handed up as the frame.
        mSwipeRefreshWidget = QaWdigetUtil.getSwipeRefreshHttpWidget(this, view);
        mSwipeRefreshWidget.setOnSwipeRefreshListener(this);
        return super.inflateFrameView(mSwipeRefreshWidget.getSwipeRefreshView());
    }

    @Override
    protected ListView onCreateListView() {
        // The adapter set by the parent ends up on this XListView, whose load-more spinner is a
        // fixed 30dp square.
        mXlv = ViewUtil.getCleanXListView(this, R.id.xlv);
        // load more loadingView.
        mLoadMoreProgress = QaViewUtil.getListLoadMoreLoading(this);
        mXlv.setLoadMoreLoadingView(mLoadMoreProgress,//
                new LinearLayout.LayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30)));
        mXlv.setXListViewListener(new XListView.IXListViewListener() {

            // Pull-down refresh goes through mSwipeRefreshWidget, so the list's own refresh
            // callback is left empty.
            @Override
            public void onRefresh(boolean refreshFooter) {
                // do nothing
            }

            // A tap-to-load without network shows a toast; the returned flag tells the list
            // whether loading actually started.
            @Override
            public boolean onManualLoadMore() {
                boolean isNetworkEnable = DeviceUtil.isNetworkEnable();
                if (isNetworkEnable) {
                    startLoadMoreRefresh();
                } else {
                    showToast(R.string.toast_common_no_network);
                }
                return isNetworkEnable;
            }

            // Scroll-triggered loading fails silently offline, so reaching the end repeatedly does
            // not keep showing toasts.
            @Override
            public boolean onAutoLoadMore() {
                if (DeviceUtil.isNetworkDisable()) {
                    return false;
                }
                startLoadMoreRefresh();
                return true;
            }
        });
        return mXlv;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are cancelled only when the activity is finishing, so a temporary pause does
        // not lose an in-flight page.
        if (isFinishing()) {
            abortSwipeRefresh();
            abortLoadMoreRefresh();
        }
    }

    @Override
    protected XListView getListView() {
        return mXlv;
    }

    @Override
    protected void showLoading() {
        // Clears the adapter, turns off pull-load and resets the page index before the full-screen
        // loader appears.
        invalidateXListView(null, false);
        super.showLoading();
    }

    protected void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    /**
     * 设置初始页，默认为1.
     */
    protected void setPageStartIndex(int pageStartIndex) {
        mPageStartIndex = pageStartIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * The flag is stored as well, because invalidateXListView recomputes pull-load from it after
     * every page. The footer appears only while pull-load is off.
     */
    protected void setLoadMoreEnable(boolean enable) {
        this.mLoadMoreEnable = enable;
        mXlv.setPullLoadEnable(enable);
        if (mXlv.isPullLoadEnable()) {
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
    }

    /**
     * Returns the requested setting, while isLoadMoreEnable returns the list's live state, which
     * also turns off after an empty page.
     */
    public boolean ismLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    protected boolean isLoadMoreEnable() {
        return mXlv.isPullLoadEnable();
    }

    /**
     * The footer's first child height is recorded before it is collapsed, so
     * showLoadMoreFooterView can restore it later.
     */
    protected void setLoadMoreFooterView(ViewGroup footer) {
        mXlv.addFooterView(footer);
        mLoadMoreFooterView = footer;
        updateLoadMoreFooterViewHeight();
        goneLoadMoreFooterView();
    }

    private void updateLoadMoreFooterViewHeight() {
        // With no child the stored height stays 0, and showing the footer then has no visible
        // effect.
        if (mLoadMoreFooterView.getChildCount() > 0) {
            mLoadMoreFooterViewHeight = mLoadMoreFooterView.getChildAt(0).getLayoutParams().height;
        }
    }

    /**
     * The footer is hidden by setting its first child's height to 0 instead of changing
     * visibility, so it stays attached to the list.
     */
    protected void goneLoadMoreFooterView() {
        if (mLoadMoreFooterView != null && mLoadMoreFooterViewIsVisible) {
            View childAt = mLoadMoreFooterView.getChildAt(0);
            if (childAt != null) {
                ViewGroup.LayoutParams params = childAt.getLayoutParams();
                if (params != null) {
                    params.height = 0;
                    childAt.setLayoutParams(params);
                    mLoadMoreFooterViewIsVisible = false;
                }
            }
        }
    }

    /**
     * Restores the height captured when the footer was set; nothing happens if no footer was set
     * or it is already shown.
     */
    protected void showLoadMoreFooterView() {
        if (mLoadMoreFooterView != null && !mLoadMoreFooterViewIsVisible) {
            View childAt = mLoadMoreFooterView.getChildAt(0);
            if (childAt != null) {
                ViewGroup.LayoutParams params = childAt.getLayoutParams();
                if (params != null) {
                    params.height = mLoadMoreFooterViewHeight;
                    childAt.setLayoutParams(params);
                    mLoadMoreFooterViewIsVisible = true;
                }
            }
        }
    }

    // ===========================
    // ===========下拉刷新=============
    // ===========================

    protected void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshWidget.setSwipeRefreshEnable(enable);
    }

    /**
     * 下拉刷新圈的颜色,最多四个颜色循环
     */
    protected void setColorSchemeColor(int color1, int color2, int color3, int color4) {
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeColors(color1, color2, color3, color4);
    }

    /**
     * 下拉刷新圈的颜色,最多四个颜色循环
     */
    protected void setColorSchemeRes(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    /**
     * Starts a reload from the first page without a gesture and without the network check that
     * onSwipeRefresh does.
     */
    protected void executeSwipeRefresh() {
        startSwipeRefresh();
    }

    protected boolean isSwipeRefreshing() {
        return mSwipeRefreshWidget.isSwipeRefreshing();
    }

    protected void abortSwipeRefresh() {
        mSwipeRefreshWidget.stopSwipeRefresh();
    }

    /**
     * The spinner is stopped when offline, because the gesture has already started it.
     */
    @Override
    public void onSwipeRefresh() {
        if (DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
        } else {
            abortSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    private boolean startSwipeRefresh() {
        // A pending load-more is cancelled first; otherwise its page could be appended after the
        // list has been reset to page one.
        abortLoadMoreRefresh();
        mCurrentPageIndex = mPageStartIndex;
        final Request<T> request = getXListViewRequest(mCurrentPageIndex, mPageLimit);
        // No Request means the screen pages through HttpTasks instead. That path returns false
        // when it has no params either.
        if (request == null) {
            return executeXListViewHttpTask(HTTP_TASK_WHAT_SWIPE_REFRESH, mCurrentPageIndex);
        }
        // All cache-using modes are sent as REFRESH_AND_CACHE, so a pull-down never shows
        // cached data first; it fetches from the network and then writes the cache.
        final boolean isAndCacheLaunchMode = mLaunchMode == LaunchMode.REFRESH_AND_CACHE
                || mLaunchMode == LaunchMode.CACHE_AND_REFRESH
                || mLaunchMode == LaunchMode.CACHE_OR_REFRESH;
        Observable<T> observable;
        if (isAndCacheLaunchMode) {
            observable = mSwipeRefreshWidget.launch(request, LaunchMode.REFRESH_AND_CACHE);
        } else {
            observable = mSwipeRefreshWidget.launch(request, mLaunchMode);
        }
        setSwipeRefreshRequestSubscribe(observable);
        return true;
    }

    /**
     * On success the result is applied before the spinner stops. On failure the spinner is stopped
     * in the Throwable overload.
     */
    private void setSwipeRefreshRequestSubscribe(Observable<T> observable) {
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                onSwipeRefreshResult(t);
                mSwipeRefreshWidget.stopSwipeRefresh();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mSwipeRefreshWidget.stopSwipeRefresh();
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // Cancelled requests, such as ones dropped by abort calls, do not trigger the
                // failure toast.
                if (!error.isCancelCaused()) {
                    onSwipeRefreshFailed(error.getStatusCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * An empty or null first page hides the content and shows the empty tip instead of an empty
     * list.
     */
    protected void onSwipeRefreshResult(T result) {
        if (!invalidateContent(result)) {
            // 处理显示和隐藏
            hideContent();
            showEmptyTip();
        }
    }

    /**
     * Replaces the data rather than appending it, and reports true only when the page had at least
     * one item.
     */
    @Override
    protected boolean invalidateContent(T result) {
        List<?> list = getListOnInvalidateContent(result);
        invalidateXListView(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    protected void onSwipeRefreshFailed(int statusCode, String errorMsg) {
        showToast(R.string.toast_common_network_failed_try);
    }

    // ===========================
    // ===========上拉加载更多=============
    // ===========================

    private void startLoadMoreRefresh() {
        // The pull-down spinner is stopped so both loading indicators are never active together.
        mSwipeRefreshWidget.stopSwipeRefresh();
        // Always asks for the page after the last applied one. For example, with mCurrentPageIndex
        // at 1 this requests page 2, and the index becomes 2 only after that page is appended, so
        // a failure retries page 2.
        mLoadMoreRequest = getXListViewRequest(mCurrentPageIndex + 1, mPageLimit);
        if (mLoadMoreRequest == null) {
            executeXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, mCurrentPageIndex + 1);
            return;
        }
        // Load-more always goes to the network and never uses the cache, whatever mLaunchMode is.
        Observable observable = JoyHttp.getLauncher().launchRefreshOnly(mLoadMoreRequest);
        setLoadMoreSubscribe(observable);
    }

    /**
     * Success appends before stopping the footer spinner. On a Throwable the list shows its
     * load-failed state, and the JoyError overload runs the onLoadMoreRefreshFailed hook.
     */
    protected void setLoadMoreSubscribe(Observable observable) {
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                onLoadMoreRefreshResult(t);
                mXlv.stopLoadMore();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mXlv.stopLoadMoreFailed();
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                onLoadMoreRefreshFailed();
            }
        });
    }

    protected void onLoadMoreRefreshResult(T result) {
        invalidateXListView(getListOnInvalidateContent(result), true);
    }

    protected void onLoadMoreRefreshFailed() {
    }

    /**
     * The page through the HttpTask of getXListViewHttpParams, for a screen that gives no Request:
     * the first page goes to the swipe refresh's result, a later one to the load-more's.
     */
    private boolean executeXListViewHttpTask(final int what, int pageIndex) {
        HttpFrameParams frameParams = getXListViewHttpParams(pageIndex, mPageLimit);
        // Without params nothing is sent; the swipe spinner is stopped here because a pull-down
        // may already show it.
        if (frameParams == null) {
            mSwipeRefreshWidget.stopSwipeRefresh();
            return false;
        }
        return executeHttpTask(what, frameParams.params, new QyerJsonListener<T>(frameParams.clazz) {
            @Override
            public void onTaskResult(T result) {
                // The request code captured in the listener routes the result: load-more appends
                // and stops the footer, while anything else is treated as a first-page reload.
                if (what == HTTP_TASK_WHAT_LOAD_MORE) {
                    onLoadMoreRefreshResult(result);
                    mXlv.stopLoadMore();
                } else {
                    onSwipeRefreshResult(result);
                    mSwipeRefreshWidget.stopSwipeRefresh();
                }
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                super.onTaskFailed(failedCode, msg);
                if (what == HTTP_TASK_WHAT_LOAD_MORE) {
                    mXlv.stopLoadMoreFailed();
                    onLoadMoreRefreshFailed();
                } else {
                    mSwipeRefreshWidget.stopSwipeRefresh();
                    onSwipeRefreshFailed(failedCode, msg);
                }
            }
        });
    }

    /**
     * Both request styles are cancelled because the current screen may use either one.
     */
    private void abortLoadMoreRefresh() {
        abortHttpTask(HTTP_TASK_WHAT_LOAD_MORE);
        if (mLoadMoreRequest != null) {
            JoyHttp.getLauncher().abort(mLoadMoreRequest);
            mLoadMoreRequest = null;
            mXlv.stopLoadMore();
        }
    }

    protected void invalidateXListView(List<?> list, boolean appendData) {
        final ExAdapter exAdapter = getExAdapter();
        // An empty page turns pull-load off, so loading stops at the last page, and
        // setLoadMoreEnable(false) keeps it off whatever arrives.
        mXlv.setPullLoadEnable(mLoadMoreEnable && CollectionUtil.isNotEmpty(list));
        if (appendData) {
            exAdapter.addAll(list);
            exAdapter.notifyDataSetChanged();
            // Appending advances the index one page. For example, it goes from 2 to 3 after page 3
            // arrives.
            mCurrentPageIndex++;
        } else {
            exAdapter.setData(list);
            exAdapter.notifyDataSetChanged();
            // Replacing data always means the first page is showing, so the index goes back to the
            // start value.
            mCurrentPageIndex = mPageStartIndex;
        }
        // The footer is shown only once no further page can be loaded.
        if (mXlv.isPullLoadEnable()) {
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
    }

    protected void setCurrentPageIndex(int currentPageIndex) {
        mCurrentPageIndex = currentPageIndex;
    }

    /**
     * Subclasses return a Request for the given page to use the Request path; returning null
     * selects the HttpTask path.
     */
    protected Request<T> getXListViewRequest(int page, int pageLimit) {
        return null;
    }

    /**
     * The params of a page's HttpTask, for a screen that pages through HttpTasks instead of a
     * Request.
     */
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        return null;
    }

}
