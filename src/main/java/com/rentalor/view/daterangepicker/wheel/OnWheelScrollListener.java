package com.rentalor.view.daterangepicker.wheel;

/**
 * Notified when a WheelView starts and stops scrolling, in that order for each scroll.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	public void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	public void onScrollingFinished(WheelView wheel);
}
