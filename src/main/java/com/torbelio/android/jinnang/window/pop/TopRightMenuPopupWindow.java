/*
 * Pop-up that drops below a given anchor view, shifted left and up by amounts derived from the
 * anchor's size.
 */
package com.torbelio.android.jinnang.window.pop;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class TopRightMenuPopupWindow extends PopupWindow {

	private View	mRightView;

	Integer			xoffer, yoffer;

	public TopRightMenuPopupWindow(View mRightView, View contentView) {

		this.mRightView = mRightView;
		this.setContentView(contentView);
		this.initView();
	}

	private void initView() {

		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(false);
		this.setFocusable(true);

	}

	// 显示
	public void show() {
		// Offsets are computed on the first show and reused; for a 40×30 anchor, x = -40 - 20 =
		// -60 and y = -(30 - 10) = -20.
		if (xoffer == null) {
			xoffer = -this.mRightView.getWidth() - this.mRightView.getWidth()
					/ 2;
		}
		if (yoffer == null) {
			yoffer = (mRightView.getHeight() - mRightView.getHeight() / 3) * -1;
		}
		this.showAsDropDown(mRightView, xoffer, yoffer);
	}
}
