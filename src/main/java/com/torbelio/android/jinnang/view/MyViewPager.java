/*
 * Extends ViewPager so that a zoomable image inside the current page keeps touches that
 * ImageViewTouchBase reports as handled, along with multi-finger gestures. The page's ViewGroup
 * becomes the selected view either from the adapter in setCurrentItem or through setSelectedView.
 * Both touch handlers check that view's first child before falling back to ViewPager's own
 * handling, and they catch any exception it throws. An optional listener hears each setCurrentItem
 * call before the pager moves.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A dream page view with multi-finger-scale-enabled.
 */
public class MyViewPager extends ViewPager {

	public interface OnItemSelectedListener{
		public void onItemSelected(ViewPager viewpager,int selectedItem);
	}

	/**
	 * Updated only by setSelectedView; setCurrentItem replaces the selected page without keeping
	 * the previous one here.
	 */
	private ViewGroup mLastSelectedView;
	private ViewGroup mSelectedView;
	private OnItemSelectedListener mOnItemSelectedListener;

	public ViewGroup getLastSelectedView() {
		return mLastSelectedView;
	}

	@Override
	public void setCurrentItem(int item) {
		// Takes the page view from the adapter, so the adapter must already be set and must return
		// a ViewGroup. The page is handed straight back, as the pager itself adds the pages it shows.
		mSelectedView = (ViewGroup) getAdapter().instantiateItem(this, item);
		getAdapter().destroyItem(this, item, mSelectedView);
		if(mOnItemSelectedListener != null){
			mOnItemSelectedListener.onItemSelected(this, item);
		}
		super.setCurrentItem(item);
	}
	
	public ViewGroup getSelectedView() {
		return mSelectedView;
	}

	/**
	 * A null argument clears the selection but keeps the last page; when nothing was selected, the
	 * last page stays as it was.
	 */
	public void setSelectedView(ViewGroup selectedView) {
		if (this.mSelectedView != null) {
			this.mLastSelectedView = mSelectedView;
		}
		this.mSelectedView = selectedView;
	}

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("ccc", "MyViewPager-----onInterceptTouchEvent------------isHandledTouchEvent------>"
				+ ImageViewTouchBase.isHandledTouchEvent());
		if (this.getChildCount() == 0) {
			return false;
		}
		// multi-finger gestures are left to the child for scaling
		if (ev.getPointerCount() >= 2) {
			return false;
		}
		if (mSelectedView != null) {
			ImageViewTouch child = (ImageViewTouch) mSelectedView.getChildAt(0);
			if (child instanceof ImageViewTouch) {
				Log.d("ccc", "MyViewPager-----onInterceptTouchEvent------------mSelectedView.hashCode()------>"
						+ child.hashCode());
				// A static flag read from ImageViewTouchBase, not state kept by this child,
				// decides whether the child keeps the gesture.
				if (ImageViewTouchBase.isHandledTouchEvent()) {
					return false;
				}
			}
		}

		// If ViewPager throws, result stays true, so the pager claims the event instead of passing
		// it on.
		boolean result = true;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.getChildCount() == 0) {
			return false;
		}
		// multi-finger gestures are left to the child for scaling
		if (ev.getPointerCount() >= 2) {
			return false;
		}

		if (mSelectedView != null) {
			ImageViewTouch child = (ImageViewTouch) mSelectedView.getChildAt(0);
			if (child instanceof ImageViewTouch) {
				Log.d("ccc", "MyViewPager-----onInterceptTouchEvent------------mSelectedView.hashCode()------>"
						+ child.hashCode());
				if (ImageViewTouchBase.isHandledTouchEvent()) {
					return false;
				}
			}
		}

		boolean result = true;
		try {
			result = super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener lisn) {
		mOnItemSelectedListener =lisn;
	}

}
