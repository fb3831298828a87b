/*
 * Callbacks a scrolling view sends: position changes, finger down, and finger up or cancel with a
 * ScrollState.
 */
package com.torbelio.android.guide.view;

public interface ObservableScrollViewCallbacks {

	void onScrollChanged(int myScrollY, boolean firstScroll, boolean isMeScroll);
	void onDownMotionEvent();
	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
