/*
 * Builds a list screen with pull-to-refresh and paged load-more on top of the parent list
 * fragment's loading, empty and error views, for adapters of one item type. A swipe refresh
 * fetches the first page and replaces the adapter's data, while load-more fetches
 * mCurrentPageIndex + 1 and appends it. Each page comes from the Request a subclass returns from
 * getXListViewRequest. When that is null, the page comes from an HttpTask built on
 * getXListViewHttpParams. Every page result lands in invalidateXListView, which fills the adapter,
 * moves the page counter and decides whether load-more and the custom footer stay on.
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
import com.rentalor.activity.HttpTaskExecuter;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.view.QaLoadingView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 封装listview，refresh，loading,empty，error view针对单类型adapter
 * 
 */
@Deprecated
public abstract class QaHttpFrameXlvFragment<T> extends QaHttpFrameLvFragment<T> implements ExSwipeRefreshHttpWidget.OnSwipeRefreshListener {

	/**
	 * These what codes key the two HttpTask kinds in mHttpTaskExecuter, so abortLoadMoreRefresh
	 * can cancel load-more alone while onDestroy cancels both.
	 */
	private static final int HTTP_TASK_WHAT_SWIPE_REFRESH = 101;
	private static final int HTTP_TASK_WHAT_LOAD_MORE = 102;
	private final HttpTaskExecuter mHttpTaskExecuter = new HttpTaskExecuter();

	@Override
	public void onDestroy() {
		// Cancels every HttpTask this fragment started, whichever what code, before the parent
		// tears the fragment down.
		mHttpTaskExecuter.abortAllHttpTask();
		super.onDestroy();
	}


	private ViewGroup								mLoadMoreFooterView;
	private XListView								mXlv;
	protected ExSwipeRefreshHttpWidget				mSwipeRefreshWidget;
	private QaLoadingView							mLoadMoreProgress;
	/**
	 * Kept so abortLoadMoreRefresh can abort an in-flight load-more Request; it is null when
	 * load-more runs through an HttpTask.
	 */
	private Request<T>								mLoadMoreRequest;
	/**
	 * Written by the launch overrides below; startSwipeRefresh reads it to choose the mode a swipe
	 * reloads with.
	 */
	private LaunchMode								mLaunchMode	= LaunchMode.REFRESH_ONLY;
	protected int									mPageLimit	= 10;
	private boolean									mLoadMoreEnable	= true;
	/** 页数的起始值 (default from 1) (delegate to others if need change) */
	protected int									mPageStartIndex	= 1;
	/** 当前的页码号 */
	protected int									mCurrentPageIndex	= mPageStartIndex;
	/**
	 * Starts true so the first goneLoadMoreFooterView call really collapses the footer; it also
	 * keeps show and hide from running twice in a row.
	 */
	private boolean									mLoadMoreFooterViewIsVisible = true;
	/**
	 * Holds the footer content's original height, saved before it is collapsed to 0, so
	 * showLoadMoreFooterView can restore it.
	 */
	private int										mLoadMoreFooterViewHeight;

	@Override
	protected Observable<T> launchRefreshOnly() {
		// Each launch override records its mode before the first load, so later swipe refreshes
		// know whether a cache mode is in use.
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

	@Override
	protected View inflateFrameView(View container) {
		// The swipe widget wraps the container and the parent frame is built inside the widget's
		// refresh view, which puts the list under the pull-to-refresh gesture.
		mSwipeRefreshWidget = QaWdigetUtil.getSwipeRefreshHttpWidget(getActivity(), container);
		mSwipeRefreshWidget.setOnSwipeRefreshListener(this);
		mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeResources(R.color.green_11bf79);
		return super.inflateFrameView(mSwipeRefreshWidget.getSwipeRefreshView());
	}

	@Override
	protected ListView onCreateListView() {
		mXlv = ViewUtil.getCleanXListView(getActivity(), R.id.xlv);
		mLoadMoreProgress = QaViewUtil.getListLoadMoreLoading(getActivity());
		mXlv.setLoadMoreLoadingView(mLoadMoreProgress, new LinearLayout.LayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30)));
		mXlv.setXListViewListener(new XListView.IXListViewListener() {
			// Pull-down refresh on the XListView is left empty because refreshing is driven by the
			// swipe widget through onSwipeRefresh.
			@Override
			public void onRefresh(boolean pullDown) {}

			@Override
			public boolean onAutoLoadMore() {
				// Offline, auto load-more declines quietly; the return value reports whether a
				// load was started.
				if (DeviceUtil.isNetworkDisable()) {
					return false;
				}
				startLoadMoreRefresh();
				return true;
			}

			@Override
			public boolean onManualLoadMore() {
				// A manual load-more tap shows a no-network toast instead of declining silently.
				boolean isNetworkEnable = DeviceUtil.isNetworkEnable();
				if (isNetworkEnable) {
					startLoadMoreRefresh();
				} else {
					showToast(R.string.toast_common_no_network);
				}
				return isNetworkEnable;
			}
		});
		return mXlv;
	}

	@Override
	public void onPause() {
		super.onPause();
		// 当不需要再次访问当前ListView时，取消向服务器的访问
		if (isActivityFinishing()) {
			// Aborting only when the activity is finishing leaves loads running across an ordinary
			// pause.
			abortSwipeRefresh();
			abortLoadMoreRefresh();
		}
	}

	@Override
	public XListView getListView() {
		return mXlv;
	}

	@Override
	protected void showLoading() {
		// Clears the adapter first. With a null list this also turns load-more off, resets the
		// page index to the start and shows the custom footer.
		invalidateXListView(null, false);
		super.showLoading();
	}

	protected void setPageLimit(int pageLimit) {
		this.mPageLimit = pageLimit;
	}

	protected int getPageLimit() {
		return this.mPageLimit;
	}

	/**
	 * Only later refreshes use the new start: mCurrentPageIndex keeps the value it got at field
	 * initialisation until a refresh or invalidateXListView resets it.
	 */
	protected void setPageStartIndex(int pageStartIndex) {
		this.mPageStartIndex = pageStartIndex;
	}

	protected int getPageStartIndex() {
		return this.mPageStartIndex;
	}
	
	protected int getCurrentPageIndex(){
		return this.mCurrentPageIndex;
	}

	protected void setLoadMoreEnable(boolean loadMoreEnable) {
		mLoadMoreEnable = loadMoreEnable;
		mXlv.setPullLoadEnable(loadMoreEnable);
		// The custom footer is the inverse of load-more: it is collapsed while more pages can be
		// pulled and shown once pulling is off.
		if(mXlv.isPullLoadEnable()){
			goneLoadMoreFooterView();
		}else{
			showLoadMoreFooterView();
		}
	}

	/**
	 * Returns the configured switch, whereas isLoadMoreEnable reports the list's current state,
	 * which invalidateXListView also turns off after an empty page.
	 */
	public boolean ismLoadMoreEnable() {
		return mLoadMoreEnable;
	}

	protected boolean isLoadMoreEnable() {
		return mXlv.isPullLoadEnable();
	}

	/**
	 * Add a footer view to the ListView; it starts out hidden.
	 */
	protected void setLoadMoreFooterView(ViewGroup loadMoreView) {
		mXlv.addFooterView(loadMoreView);
		mLoadMoreFooterView = loadMoreView;
		// The height must be read before goneLoadMoreFooterView sets it to 0, or showing the
		// footer later would restore a height of 0.
		updateLoadMoreFooterViewHeight();
		goneLoadMoreFooterView();
	}
	
	private void updateLoadMoreFooterViewHeight() {
		if (mLoadMoreFooterView.getChildCount() > 0) {
			// Only the first child's layout height is tracked; a footer with no children leaves
			// the saved height unchanged, and both toggles then do nothing.
			mLoadMoreFooterViewHeight = mLoadMoreFooterView.getChildAt(0).getLayoutParams().height;
		}
	}

	protected void goneLoadMoreFooterView() {
		// Nothing happens when no footer is set or it is already collapsed; the footer stays in
		// the list and only its first child loses its height.
		if (mLoadMoreFooterView != null && mLoadMoreFooterViewIsVisible) {
			View contentView = mLoadMoreFooterView.getChildAt(0);
			if (contentView != null) {
				ViewGroup.LayoutParams lp = contentView.getLayoutParams();
				if (lp != null) {
					// 通过把高度置为0来隐藏footer
					lp.height = 0;
					contentView.setLayoutParams(lp);
					mLoadMoreFooterViewIsVisible = false;
				}
			}
		}
	}

	protected void showLoadMoreFooterView() {
		if (mLoadMoreFooterView != null && !mLoadMoreFooterViewIsVisible) {
			View contentView = mLoadMoreFooterView.getChildAt(0);
			if (contentView != null) {
				ViewGroup.LayoutParams lp = contentView.getLayoutParams();
				if (lp != null) {
					// Restores the height that updateLoadMoreFooterViewHeight saved.
					lp.height = mLoadMoreFooterViewHeight;
					contentView.setLayoutParams(lp);
					mLoadMoreFooterViewIsVisible = true;
				}
			}
		}
	}

	protected void setSwipeRefreshEnable(boolean enable) {
		mSwipeRefreshWidget.setSwipeRefreshEnable(enable);
	}

	protected void setColorSchemeColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeColors(colorRes1, colorRes2, colorRes3, colorRes4);
	}

	protected void setColorSchemeRes(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		mSwipeRefreshWidget.getSwipeRefreshView().setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
	}

	public void executeSwipeRefresh() {
		startSwipeRefresh();
	}

	protected boolean isSwipeRefreshing() {
		return mSwipeRefreshWidget.isSwipeRefreshing();
	}

	protected void abortSwipeRefresh() {
		mSwipeRefreshWidget.stopSwipeRefresh();
	}

	@Override
	public void onSwipeRefresh() {
		if (DeviceUtil.isNetworkEnable()) {
			startSwipeRefresh();
		} else {
			abortSwipeRefresh();
			showToast(R.string.toast_common_no_network);
		}
	}

	protected boolean startSwipeRefresh() {
		// Any pending load-more is cancelled before the list is reloaded, so it cannot append onto
		// the new first page.
		abortLoadMoreRefresh();
		mCurrentPageIndex = mPageStartIndex;
		Request<T> request = getXListViewRequest(mCurrentPageIndex, mPageLimit);
		// Without a Request the page goes through an HttpTask, and the result is whether that task
		// could start.
		if (request == null) {
			return executeXListViewHttpTask(HTTP_TASK_WHAT_SWIPE_REFRESH, mCurrentPageIndex);
		}
		// All three cache modes are swiped with REFRESH_AND_CACHE; any other mode, such as
		// REFRESH_ONLY, is passed through unchanged.
		if (mLaunchMode == LaunchMode.REFRESH_AND_CACHE || mLaunchMode == LaunchMode.CACHE_AND_REFRESH
				|| mLaunchMode == LaunchMode.CACHE_OR_REFRESH) {
			setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(request, LaunchMode.REFRESH_AND_CACHE));
		} else {
			setSwipeRefreshRequestSubscribe(mSwipeRefreshWidget.launch(request, mLaunchMode));
		}
		return true;
	}

	protected void setSwipeRefreshRequestSubscribe(Observable observable) {
		// On success the list is filled before the spinner stops; a JoyError caused by cancelling
		// skips onSwipeRefreshFailed and its toast.
		observable.subscribe(new Action1<T>() {
					@Override
					public void call(T data) {
						onSwipeRefreshResult(data);
						mSwipeRefreshWidget.stopSwipeRefresh();
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						mSwipeRefreshWidget.stopSwipeRefresh();
					}

					@Override
					public void call(JoyError errorVo) {
						super.call(errorVo);
						if (!errorVo.isCancelCaused()) {
							onSwipeRefreshFailed(errorVo.getStatusCode(), errorVo.getMessage());
						}
					}
				});
	}

	@Override
	protected void switchContentOnFrameRefresh(T result) {
		// Used for the frame's first load. It does the same list fill as a swipe, but it switches
		// to the content-disabled view instead of the empty tip.
		handleSwitchContentOnFrameRefresh(invalidateContent(result));
	}

	/**
	 * After the frame's refresh: the content when the result holds a list, the empty tip when not.
	 */
	protected void handleSwitchContentOnFrameRefresh(boolean contentEnable) {
		hideLoading();
		hideFailed();
		if (contentEnable) {
			hideContentDisable();
			showContent();
		} else {
			hideContent();
			showContentDisable();
		}
	}

	protected void onSwipeRefreshResult(T data) {
		// When the page's list is empty, a swipe hides the content and shows the empty tip; a
		// non-empty list leaves the views as they are.
		if (!invalidateContent(data)) {
			hideContent();
			showEmptyTip();
		}
	}

	@Override
	protected boolean invalidateContent(T data) {
		// This path always replaces the adapter data and resets the page index; the return is
		// whether the list had items.
		List<?> list = getListOnInvalidateContent(data);
		invalidateXListView(list, false);
		return CollectionUtil.isNotEmpty(list);
	}

	protected void onSwipeRefreshFailed(int statusCode, String msg) {
		showToast(R.string.toast_common_network_failed_try);
	}

	protected void startLoadMoreRefresh() {
		// Stops any swipe spinner, then asks for the page after the current one, for example page
		// 3 when page 2 was the last loaded.
		mSwipeRefreshWidget.stopSwipeRefresh();
		mLoadMoreRequest = getXListViewRequest(mCurrentPageIndex + 1, mPageLimit);
		if (mLoadMoreRequest == null) {
			executeXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, mCurrentPageIndex + 1);
			return;
		}
		// Load-more always launches with REFRESH_ONLY, whatever mode the first load used.
		setLoadMoreSubscribe(JoyHttp.getLauncher().launchRefreshOnly(mLoadMoreRequest));
	}

	protected void setLoadMoreSubscribe(Observable observable) {
		// A Throwable marks the load-more as failed on the list, while a JoyError goes to
		// onLoadMoreRefreshFailed, which does nothing here.
		observable.subscribe(new Action1<T>() {
					@Override
					public void call(T data) {
						onLoadMoreRefreshResult(data);
						mXlv.stopLoadMore();
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						mXlv.stopLoadMoreFailed();
					}

					@Override
					public void call(JoyError errorVo) {
						super.call(errorVo);
						onLoadMoreRefreshFailed();
					}
				});
	}

	protected void onLoadMoreRefreshResult(T data) {
		invalidateXListView(getListOnInvalidateContent(data), true);
	}

	protected void onLoadMoreRefreshFailed() {}

	/**
	 * The page through the HttpTask of getXListViewHttpParams, for a screen that gives no Request:
	 * the first page goes to the swipe refresh's result, a later one to the load-more's.
	 */
	private boolean executeXListViewHttpTask(final int what, int pageIndex) {
		HttpFrameParams frameParams = getXListViewHttpParams(pageIndex, mPageLimit);
		// With neither a Request nor params there is nothing to load, so the swipe spinner is
		// stopped and false is returned.
		if (frameParams == null) {
			mSwipeRefreshWidget.stopSwipeRefresh();
			return false;
		}
		// The what code keys the task for abort and, in the callbacks, picks which result and
		// failure path runs.
		return mHttpTaskExecuter.executeHttpTask(what, frameParams.params, new QyerJsonListener<T>(frameParams.clazz) {
			@Override
			public void onTaskResult(T result) {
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

	protected void abortLoadMoreRefresh() {
		// Cancels an HttpTask load-more and any pending load-more Request; the list's load-more
		// state is reset only on the Request path.
		mHttpTaskExecuter.abortHttpTask(HTTP_TASK_WHAT_LOAD_MORE);
		if (mLoadMoreRequest != null) {
			JoyHttp.getLauncher().abort(mLoadMoreRequest);
			mLoadMoreRequest = null;
			mXlv.stopLoadMore();
		}
	}

	protected void invalidateXListView(List<?> list, boolean isLoadMoreParam) {
		ExAdapter adapter = getExAdapter();
		// Load-more stays on only while the switch is on and the page just shown had items, so an
		// empty page ends paging.
		mXlv.setPullLoadEnable(mLoadMoreEnable && CollectionUtil.isNotEmpty(list));

		if (isLoadMoreParam) {
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			// Trace with start 1: a swipe sets the index to 1, load-more requests page 2 and a
			// success here moves the index to 2, so the next request is for page 3.
			mCurrentPageIndex += 1;
		} else {
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			// A replacement always restarts paging at the start index.
			mCurrentPageIndex = mPageStartIndex;
		}
		if(mXlv.isPullLoadEnable()){
			goneLoadMoreFooterView();
		}else{
			showLoadMoreFooterView();
		}
	}

	protected void setCurrentPageIndex(int currentPageIndex){
		this.mCurrentPageIndex = currentPageIndex;
	}
	
	protected Request<T> getXListViewRequest(int pageIndex, int pageLimit) {
		// Returning null sends paging through getXListViewHttpParams instead.
		return null;
	}

	/**
	 * The params of a page's HttpTask, for a screen that pages through HttpTasks instead of a
	 * Request.
	 */
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// Null here means there is no paging source, so a swipe returns false and stops its
		// spinner.
		return null;
	}

}
