/*
 * Animates a LinearLayout's top padding rather than its scroll offset. A Scroller runs from the
 * current padding to a target over 200 ms, and computeScroll copies its Y value into the padding
 * and requests frames until it finishes.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class PullRefreshHeadView extends LinearLayout {
	private Scroller mScroller;
	private final int DEFAULT_DURATION = 200;
	/**
	 * Keeps computeScroll from touching the padding unless an animation was begun through
	 * startScroll.
	 */
	private boolean mIsPaddingScroll;

	public PullRefreshHeadView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		if (mIsPaddingScroll) {
			if (mScroller.computeScrollOffset()) {
				this.setPadding(0, mScroller.getCurrY(), 0, 0);
				postInvalidate();
			} else {
				mIsPaddingScroll = false;
			}
		}
	}

	public void paddingTopTo(int destTop) {
		abortAnimation();
		if (destTop == 0) {
			// The delta is the target minus the current padding; e.g. padding -120 to target 0
			// gives 120.
			startScroll(0, getPaddingTop(), 0, -getPaddingTop(), DEFAULT_DURATION);
		} else {
			startScroll(0, getPaddingTop(), 0, destTop - getPaddingTop(), DEFAULT_DURATION);
		}

	}

	private void startScroll(int startX, int startY, int deltaX, int deltaY, int duration) {
		mIsPaddingScroll = true;
		mScroller.startScroll(startX, startY, deltaX, deltaY, duration);
		invalidate();
	}

	public boolean isPaddingAnimation() {
		return !mScroller.isFinished();
	}

	private void abortAnimation() {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
	}

}
