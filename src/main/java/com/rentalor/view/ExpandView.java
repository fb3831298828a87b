package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可滑动的辅助指示线View
 * 
 */
public class ExpandView extends LinearLayout {

	private Scroller	mScroller;
	private final int ANIMATION_DURATION = 500;
	private int mHeight;

	public ExpandView(Context context) {
		super(context);
		init(context);
	};

	public ExpandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		post(new Runnable() {
			@Override
			public void run() {
				// The height is read after the first layout pass; before this runnable runs it is
				// 0 and padding math is off.
				mHeight = getHeight();
			}
		});
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// The top padding is fixed at 1 and only the bottom padding animates, from the
			// scroller's current Y.
			setPadding(0, 1, 0, mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 平滑滚动线条到指定位置
	 * 
	 * @param y 指定中心线的纵坐标
	 */
	public boolean smoothLineY(final int y) {
		// A new move is refused while one is still running; the caller gets false.
		if (!mScroller.isFinished()) {
			return false;
		}
		// The target bottom padding is y minus the initial height, e.g. height 300 and y 120 give
		// -180.
		int dstPadding = -mHeight + y;
		if (dstPadding > getPaddingBottom()) {
			startScroll(0, getPaddingBottom(), 0, dstPadding - getPaddingBottom(), ANIMATION_DURATION);
		} else {
			// This delta equals dstPadding - getPaddingBottom(), so both branches scroll to the
			// same target.
			startScroll(0, getPaddingBottom(), 0, -getPaddingBottom() - (mHeight - y), ANIMATION_DURATION);
		}
		return true;
	}

	/**
	 * 滚动到指定位置
	 * 
	 * @param y 指定中心线的纵坐标
	 */
	public boolean lineY(final int y) {
		if (!mScroller.isFinished()) {
			return false;
		}
		post(new Runnable() {
			@Override
			public void run() {
				// This is posted so it runs after the height runnable from init and uses the
				// measured height.
				setPadding(0, 1, 0, -mHeight + y);
			}
		});
		return true;
	}

	/**
	 * 初始化时View的高度
	 */
	public int getMHeight() {
		return mHeight;
	}

	private void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mScroller.startScroll(startX, startY, dx, dy, duration);
		invalidate();
	}
}
