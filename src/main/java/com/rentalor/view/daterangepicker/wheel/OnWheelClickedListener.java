package com.rentalor.view.daterangepicker.wheel;

/**
 * Notified when an item of a WheelView is clicked, with the index of that item.
 */
public interface OnWheelClickedListener {
	/**
	 * 条目点击做处理
	 * @param wheel the wheel view whose state has changed
	 * @param itemIndex the wheel item index
	 */
	public void onItemClicked(WheelView wheel, int itemIndex);
}
