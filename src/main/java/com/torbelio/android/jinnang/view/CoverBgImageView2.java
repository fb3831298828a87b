/*
 * Moves an image view's content by changing its scroll offset, either directly, in 10-pixel
 * nudges, or as a two-second animation from a Scroller with its default interpolator. Each smooth
 * call aborts the running animation, stores the current action and starts the scroller.
 * computeScroll, run during drawing, applies the scroller's position and asks for another frame
 * until the scroller finishes. It then hands the stored action to the listener and clears it.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Scroller;

public class CoverBgImageView2 extends ImageView {

	public static final int SCROLL_ACTION_SCROLLTOP = 0X01;
	public static final int SCROLL_ACTION_SCROLLBOTTOM = 0X02;
	private final int MOVE_OFFSET = 10;
	private final int SCROLL_ANIMATION_DURATION = 2000;
	private final int SCROLL_ACTION_NONE = 0X00;
	private Scroller mScroller;
	private OnSmoothScrollCompletedListener mOnSmoothScrollLisn;
	/**
	 * Holds SCROLL_ACTION_NONE except between starting a smooth scroll and the first idle
	 * computeScroll.
	 */
	private int mCurrentScrollAction = SCROLL_ACTION_NONE;

	public CoverBgImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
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

	public void scrollYByPercent(int percentY) {
		int height = getHeight();
		// Maps 0 to 100 percent onto scroll Y from -height to 0: with height 600, 50 percent gives
		// -600 + 300 = -300; results outside that range are clamped.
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
		// The deltas are the negated current offsets, so the animation lands on (0, 0).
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

	private void abortAnimation() {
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

	/**
	 * A positive offset scrolls the content up, which is why up() passes +MOVE_OFFSET.
	 */
	private void moveY(int offset) {
		scrollBy(0, offset);
	}

	public interface OnSmoothScrollCompletedListener {
		public void onSmoothScrollCompleted(int action);
	}

}
