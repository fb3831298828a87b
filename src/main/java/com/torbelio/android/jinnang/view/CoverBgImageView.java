/*
 * Moves the image content inside the view's own bounds by setting its scroll offset. It can jump
 * there at once, nudge by fixed 10-pixel steps, or run a two-second linear animation from a
 * Scroller. A smooth call stops any running animation, stores which action is in progress and
 * starts the scroller. During drawing, computeScroll copies the scroller position into the view
 * and posts another redraw until the scroller is done. Once it is idle, computeScroll passes the
 * stored action to the completion listener.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

public class CoverBgImageView extends ImageView {

	public static final int SCROLL_ACTION_SCROLLTOP = 0X01;
	public static final int SCROLL_ACTION_SCROLLBOTTOM = 0X02;
	private final int MOVE_OFFSET = 10;
	private final int SCROLL_ANIMATION_DURATION = 2000;
	private final int SCROLL_ACTION_NONE = 0X00;
	private Scroller mScroller;
	private OnSmoothScrollCompletedListener mOnSmoothScrollLisn;
	/**
	 * Reset to SCROLL_ACTION_NONE right after each report, so later idle computeScroll calls pass
	 * NONE to the listener.
	 */
	private int mCurrentScrollAction = SCROLL_ACTION_NONE;

	public CoverBgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// linear interpolation
		mScroller = new Scroller(context, new Interpolator() {
			@Override
			public float getInterpolation(float input) {
				return input;
			}
		});
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else {
			callbackListener();
		}
	}

	private void callbackListener() {
		if (mOnSmoothScrollLisn != null) {
			mOnSmoothScrollLisn.onSmoothScrollCompleted(mCurrentScrollAction);
		}
		mCurrentScrollAction = SCROLL_ACTION_NONE;
	}

	public void setOnSmoothScrollCompletedListener(OnSmoothScrollCompletedListener lisn) {
		mOnSmoothScrollLisn = lisn;
	}

	/**
	 * A negative scroll Y draws the content lower, so 0 percent pushes it a full height down and
	 * 100 percent leaves it in place; e.g. height 400 and 25 percent give scrollTo(0, -300), and
	 * values outside 0 to 100 are clamped.
	 */
	public void scrollYByPercent(int percentY) {
		int height = getHeight();
		int pos = (int) (-height + height * percentY / 100.0);
		if (pos > 0) {
			pos = 0;
		} else if (pos < -height) {
			pos = -height;
		}
		scrollTo(0, pos);
	}

	public void scrollToTop() {
		scrollTo(0, 0);
	}

	public void smoothScrollToTop() {
		abortAnimation();
		mCurrentScrollAction = SCROLL_ACTION_SCROLLTOP;
		int curX = getScrollX();
		int curY = getScrollY();
		startScroll(curX, curY, -curX, -curY, SCROLL_ANIMATION_DURATION);
	}

	public void scrollToBottom() {
		scrollTo(0, -getHeight());
	}

	public void smoothScrollToBottom() {
		abortAnimation();
		mCurrentScrollAction = SCROLL_ACTION_SCROLLBOTTOM;
		int curX = getScrollX();
		int curY = getScrollY();
		// The animation always ends at Y = -height wherever it starts: from Y -100 with height
		// 400, dy is 100 - 400 = -300.
		startScroll(curX, curY, -curX, -curY + -getHeight(), SCROLL_ANIMATION_DURATION);
	}
	
	public void smoothScrollTo(int startX,int startY,int dX,int dY){
		abortAnimation();
		mCurrentScrollAction = SCROLL_ACTION_SCROLLBOTTOM;
		int curX = getScrollX();
		int curY = getScrollY();
		startScroll(startX, startY, dX, dY, SCROLL_ANIMATION_DURATION);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mScroller.startScroll(startX, startY, dx, dy, duration);
		invalidate();
	}

	public void abortAnimation() {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
	}

	public void up() {
		moveY(MOVE_OFFSET);
	}

	public void down() {
		moveY(-MOVE_OFFSET);
	}

	public void left() {
		moveX(MOVE_OFFSET);
	}

	public void right() {
		moveX(-MOVE_OFFSET);
	}

	private void moveX(int offset) {
		scrollBy(offset, 0);
	}

	private void moveY(int offset) {
		scrollBy(0, offset);
	}

	public interface OnSmoothScrollCompletedListener {
		public void onSmoothScrollCompleted(int action);
	}

}
