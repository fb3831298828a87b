/*
 * Base screen for chat lists: whatever content a subclass sets is wrapped in a swipe-refresh
 * widget, and then the subclass is asked for its ListView and adapter, which are joined. Once the
 * list holds at least a page of rows, scrolling it fully to the top shows the refresh spinner and
 * calls the subclass's onTopAutoLoadMore to fetch older items. The subclass adds those items
 * through addAll and then calls notifyDataSetChanged, which hides the spinner again. Further
 * helpers jump or scroll to the last row or to a given row.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.plugin.ExSwipeRefreshWidget;
import com.rentalor.view.swiperefresh.SwipeRefreshLayout;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaWdigetUtil;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.List;

public abstract class ChatUIActivity extends QyerActivity implements AbsListView.OnScrollListener, QaDimenConstant {

	private ExSwipeRefreshWidget	mSwipeRefreshWidget;
	private ListView			mListView;
	private ExAdapter<?>		mAdapter;

	/** 没页默认加载的数量 */
	protected static final int	DEFAULT_PAGE_COUNT	= 15;

	@Override
	public void setContentView(int layoutResID) {
		// Inflating here and passing the result to the View overload makes both overloads go
		// through the same wrapping.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// The wrapped view must be attached before onCreateListView and onCreateAdapter run, so a
		// subclass can look up its list inside the new content.
		super.setContentView(onCreateSwipeRefreshWidget(view));
		mListView = onCreateListView();
		mAdapter = onCreateAdapter();

		if (mListView != null) {
			mListView.setOnScrollListener(this);
			mListView.setAdapter(mAdapter);
		}
	}

	protected View onCreateSwipeRefreshWidget(View contentView) {
		mSwipeRefreshWidget = QaWdigetUtil.getSwipeRefreshWidget(this, contentView);
		// Manual pull-to-refresh starts off, so the spinner appears only through the top-of-list
		// trigger in onScroll unless a subclass enables it.
		setSwipePullToRefreshEnable(false);
		return mSwipeRefreshWidget.getSwipeRefreshView();
	}

	protected boolean isSwipePullToRefreshEnable() {
		return mSwipeRefreshWidget.isSwipeRefreshEnable();
	}

	protected void setSwipePullToRefreshEnable(boolean enable) {
		mSwipeRefreshWidget.setSwipeRefreshEnable(enable);
	}

	protected void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener lisn) {
		mSwipeRefreshWidget.setOnRefreshListener(lisn);
	}

	protected boolean isSwipeRefreshing() {
		return mSwipeRefreshWidget.isSwipeRefreshing();
	}

	protected void startSwipeRefresh() {
		if (!isSwipeRefreshing()) {
			mSwipeRefreshWidget.setRefreshing(true);
		}
	}

	protected void stopSwipeRefresh() {
		if (isSwipeRefreshing()) {
			mSwipeRefreshWidget.setRefreshing(false);
		}
	}

	protected ListView getListView() {
		return mListView;
	}

	protected ExAdapter<?> getAdapter() {
		return mAdapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView lv, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView lv, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With fewer rows than DEFAULT_PAGE_COUNT, for example 10, the list is not treated as full
		// and nothing is loaded.
		if (isFinishing() || totalItemCount < DEFAULT_PAGE_COUNT) {
			return;
		}

		if (firstVisibleItem == 0) {
			int[] lvLoc = new int[2];
			lv.getLocationOnScreen(lvLoc);

			int[] fvLoc = new int[2];
			View firstView = lv.getChildAt(firstVisibleItem);
			if (firstView != null) {
				firstView.getLocationOnScreen(fvLoc);

				// The first row's top on screen equals the list's top only when the list is
				// scrolled fully up, not while row 0 is only partly visible.
				if (fvLoc[1] == lvLoc[1]) {
					startSwipeRefresh();
					onTopAutoLoadMore();
				}
			}
		}
	}

	protected void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		// This hides the spinner started in onScroll, so a subclass ends a load by calling this
		// method.
		stopSwipeRefresh();
	}

	protected boolean isLastItemVisible() {
		// For example, with 20 rows the last one counts as visible when getLastVisiblePosition
		// returns 19.
		return mListView.getLastVisiblePosition() == mListView.getCount() - 1;
	}

	protected void smoothScrollToLastPosition() {
		mListView.smoothScrollToPosition(mListView.getCount() - 1);
	}

	protected void fastScrollToLastPosition() {
		mListView.setSelection(mListView.getCount() - 1);
	}

	/** listview快速移动到某个条目的顶部 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void setSelectionFromTop(int position) {
		mListView.setSelection(position);
		// AbsListView.fling exists only from Lollipop on, so older devices get the plain
		// setSelection jump; the velocity passed is 700 times DP_1_PX, negated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mListView.fling(-DP_1_PX * 700);
		}
	}

	protected void addAll(final List data) {
		mAdapter.addAll(data);
	}

	protected void addAll(final int position, final List data) {
		mAdapter.addAll(position, data);
	}

	protected abstract void onTopAutoLoadMore();

	protected abstract ExAdapter<?> onCreateAdapter();

	protected abstract ListView onCreateListView();
}
