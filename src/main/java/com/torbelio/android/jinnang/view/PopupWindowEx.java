/*
 * Wraps a content view in this LinearLayout and shows it as a focusable, wrap-content PopupWindow
 * dropped below an anchor view. Outside touches are switched off. Instead, an ACTION_UP that
 * reaches this layout's own touch handler is reported through OnOutsideTouchListener.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupWindowEx extends LinearLayout {

	private PopupWindow mPoupWindow;
	private View mAnchorView;
	private OnOutsideTouchListener mOnOutSideTouchLisn;

	public PopupWindowEx(Context context, View anchorView, View contentView) {
		super(context);
		mAnchorView = anchorView;
		mPoupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		addView(contentView);
		mPoupWindow.setOutsideTouchable(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void show() {
		if (!isShowing()) {
			// Shown 2 pixels below the anchor; repeated calls while it is showing are ignored.
			mPoupWindow.showAsDropDown(mAnchorView, 0, 2);
		}
	}

	public void hide() {
		if (isShowing()) {
			mPoupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		return mPoupWindow.isShowing();
	}

	/**
	 * 用于setOutsideTouchable(true)的问题，代替outside touch事件
	 * 
	 * 
	 */
	public interface OnOutsideTouchListener {
		public void onOutsideTouch();
	}

	public void setOnOutsideTouchListener(OnOutsideTouchListener lisn) {
		mOnOutSideTouchLisn = lisn;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that the children leave unconsumed arrive here.
		if (mOnOutSideTouchLisn != null && event.getAction() == MotionEvent.ACTION_UP) {
			mOnOutSideTouchLisn.onOutsideTouch();
		}
		return super.onTouchEvent(event);
	}

}
