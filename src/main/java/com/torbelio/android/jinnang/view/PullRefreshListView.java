/*
 * Adds pull-to-refresh and reach-the-bottom loading to a ListView. The header from addPullHeadView
 * is measured and then hidden by a negative top padding of its height. A downward drag that starts
 * with the first item at the top reveals it by a third of the finger distance and steps through
 * the PULL_STATE values. Lifting the finger then hides it again or opens it fully as refreshing.
 * An internal scroll listener tracks the first visible item, spots the bottom and forwards calls
 * to the caller's listener. Either refresh blocks both until setPullRefreshCompleted or
 * setBottomRefreshCompleted is called.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullRefreshListView extends ListView {

	private PullRefreshHeadView mPullHeadView;
	private ScrollHandler mScrollHandler;
	private OnPullStateChangeListener mOnPullStateChangeLisn;
	private OnScrollBottomLisnter mOnScrollBottomLisn;
	private OnScrollListener mOnScrollLisn;
	private int mStartY;
	private int mOldY = 0;
	private int mFirstItemIndex;
	private int mHeadViewMeasureHeight;
	private int mPullState;
	/**
	 * True from the first recorded start Y until the finger lifts or the gesture is cancelled.
	 */
	private boolean mRecored;
	/**
	 * Set just before the bottom callback and cleared only by setBottomRefreshCompleted; while it
	 * is true, neither pull gestures nor further bottom callbacks run.
	 */
	private boolean mBottomRefreshing;
	/** 整除，实现手指拉距与刷新头滚动比例关系 */
	private static final int RATIO = 3;
	public static final int PULL_STATE_NONE = 0X00;
	/** 下拉中状态，此时Head未完全可见 */
	public static final int PULL_STATE_TO_REFRESH = 0X01;
	/** 松手后可以执行刷新操作状态，此时Head完全可见 */
	public static final int PULL_STATE_RELEASE_REFRESH = 0X02;
	/** 执行刷新状态 */
	public static final int PULL_STATE_REFRESHING = 0X03;

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullRefreshListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mScrollHandler = new ScrollHandler();
		// The internal handler is registered on the superclass, and the override below only stores
		// the caller's listener, so the handler cannot be replaced.
		super.setOnScrollListener(mScrollHandler);
		mPullState = PULL_STATE_NONE;
		mBottomRefreshing = false;
		mRecored = false;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollLisn = l;
	}

	public void setOnScrollBottomListener(OnScrollBottomLisnter lisn) {
		mOnScrollBottomLisn = lisn;
	}

	public void setOnPullStateChangeListener(OnPullStateChangeListener lisn) {
		mOnPullStateChangeLisn = lisn;
	}

	public void setBottomRefreshCompleted() {
		mBottomRefreshing = false;
	}
	
	public void setPullRefreshCompleted() {
		if (mPullHeadView != null) {
			handlePullStateChanged(PULL_STATE_NONE);
			// Animates to one pixel less than fully hidden, e.g. a header height of 120 gives
			// padding -119.
			mPullHeadView.paddingTopTo(-mHeadViewMeasureHeight + 1);
		}
	}

	public void addPullHeadView(PullRefreshHeadView view) {
		measureHeadView(view);
		addHeaderView(view);
		mPullHeadView = view;
	}

	private void measureHeadView(View view) {
		// Zero-size UNSPECIFIED specs let the header report its natural height, and a negative
		// padding of that height hides it above the list.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadViewMeasureHeight = view.getMeasuredHeight();
		view.setPadding(0, -mHeadViewMeasureHeight, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mPullHeadView != null) {
			if (!mPullHeadView.isPaddingAnimation()) {
				handlePullRefreshTouch(event);
			}
		}
		return super.onTouchEvent(event);
	}

	private void handlePullRefreshTouch(MotionEvent event) {
		if (mPullState == PULL_STATE_REFRESHING || mBottomRefreshing) {
			return;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handlePullTouchUp();
			break;
		case MotionEvent.ACTION_MOVE:
			handlePullTouchMove((int) event.getY());
			break;
		case MotionEvent.ACTION_DOWN:
			recordStartY((int) event.getY());
			break;
		}
	}

	private boolean recordStartY(int currentY) {
		// Records once per gesture and only with the first item at the top; moves also call this,
		// so a drag begun further down starts tracking once the list reaches the top.
		if (mFirstItemIndex == 0 && !mRecored) {
			mStartY = currentY;
			mRecored = true;
		}
		return mRecored;
	}

	private void handlePullTouchMove(int currentY) {
		if (recordStartY(currentY)) {
			if (mPullState == PULL_STATE_NONE) {// 可以开始拉动刷新
				if (currentY - mStartY > 0) {
					handlePullStateChanged(PULL_STATE_TO_REFRESH);
				}
			} else if (mPullState == PULL_STATE_TO_REFRESH) {// 待刷新状态
				// On an upward move the list is set back to position 0, keeping it at the top
				// while the header shrinks.
				if (currentY < mOldY) {
					setSelection(0);
				}
				mOldY = currentY;
				// Integer division by RATIO: with a 120-pixel header, a 240-pixel drag gives
				// offset 80 and padding -40, and 360 pixels reaches 120 and switches to
				// RELEASE_REFRESH.
				int offSetAbs = (currentY - mStartY) / RATIO;
				mPullHeadView.setPadding(0, -mHeadViewMeasureHeight + offSetAbs, 0, 0);
				if (offSetAbs >= mHeadViewMeasureHeight) {
					handlePullStateChanged(PULL_STATE_RELEASE_REFRESH);
				} else if ((currentY - mStartY) <= 0) {
					mPullHeadView.setPadding(0, -mHeadViewMeasureHeight, 0, 0);
					handlePullStateChanged(PULL_STATE_NONE);
				}
			} else if (mPullState == PULL_STATE_RELEASE_REFRESH) {// 松手开始刷新
				if (currentY < mOldY) {
					setSelection(0);
				}
				mOldY = currentY;
				int offsetDelt = (currentY - mStartY) / RATIO;
				mPullHeadView.setPadding(0, offsetDelt - mHeadViewMeasureHeight, 0, 0);
				// Falls back only while the finger is still below the start; at or above it the
				// state stays RELEASE_REFRESH.
				if (offsetDelt < mHeadViewMeasureHeight && (currentY - mStartY) > 0) {
					handlePullStateChanged(PULL_STATE_TO_REFRESH);
				}
			}
		}
	}

	private void handlePullTouchUp() {
		switch (mPullState) {
		case PULL_STATE_TO_REFRESH:
			handlePullStateChanged(PULL_STATE_NONE);
			mPullHeadView.paddingTopTo(-mHeadViewMeasureHeight + 1);
			break;
		case PULL_STATE_RELEASE_REFRESH:
			handlePullStateChanged(PULL_STATE_REFRESHING);
			mPullHeadView.paddingTopTo(0);
			break;
		}
		mRecored = false;
	}

	private void handlePullStateChanged(int changePullState) {
		// The state changes only when it differs and a listener is set, so without a listener the
		// pull state never leaves PULL_STATE_NONE.
		if (mPullState != changePullState && mOnPullStateChangeLisn != null) {
			switch (changePullState) {
			case PULL_STATE_NONE:
				mOnPullStateChangeLisn.onStateNone();
				break;
			case PULL_STATE_TO_REFRESH:
				mOnPullStateChangeLisn.onToRefresh(mPullState == PULL_STATE_RELEASE_REFRESH);
				break;
			case PULL_STATE_RELEASE_REFRESH:
				mOnPullStateChangeLisn.onReleaseFresh();
				break;
			case PULL_STATE_REFRESHING:
				mOnPullStateChangeLisn.onRefreshing();
				break;
			}
			mPullState = changePullState;
		}
	}

	private final class ScrollHandler implements OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mOnScrollLisn != null) {
				mOnScrollLisn.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			mFirstItemIndex = firstVisibleItem;
			if (mOnScrollBottomLisn != null && !mBottomRefreshing && mPullState != PULL_STATE_REFRESHING) {
				// Bottom means the last adapter item is visible and the last child's bottom edge
				// sits exactly at the list's height.
				if (visibleItemCount + firstVisibleItem == totalItemCount) {
					View v = view.getChildAt(view.getChildCount() - 1);
					if (v != null && view.getHeight() == v.getBottom()) {
						mBottomRefreshing = true;
						mOnScrollBottomLisn.onScrollBottom(view);
					}
				}
			}
			if (mOnScrollLisn != null) {
				mOnScrollLisn.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	public interface OnScrollBottomLisnter {
		public void onScrollBottom(AbsListView view);
	}

	public interface OnPullStateChangeListener {
		public void onStateNone();

		public void onToRefresh(boolean fromReleaseRefresh);

		public void onReleaseFresh();

		public void onRefreshing();
	}
}
