/*
 * Callback for a tap on the add-reminder button.
 */
package com.torbelio.android.jinnang.activity.deal;

public interface OnRemindAddBtnClickListener {

	public void onRemindAddBtnClick();
}
