/*
 * A TextView that, after each size change, posts a task that fits its text size to its measured
 * height. Text at least as tall as the view is shrunk to the height minus 1dp in pixels; otherwise
 * a positive maximum from serMaxTextSize is applied.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixletro.utils.DensityUtil;

public class AutoScaleTextView extends TextView {

	private static final String TAG = AutoScaleTextView.class.getSimpleName();

	public AutoScaleTextView(Context context) {
		super(context);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 文字大小超出控件高度时，按像素缩到高度减 1dp
	private Runnable	run			= new Runnable() {
										@Override
										public void run() {
											if (getTextSize() >= getMeasuredHeight()) {
												setTextSize(TypedValue.COMPLEX_UNIT_PX, getMeasuredHeight() - DensityUtil.dip2px(getContext(), 1));
											} else {
												// Also shrinks when the maximum, read as dp, would
												// not fit, so a set maximum is never applied at a
												// size taller than the view.
												if (DensityUtil.dip2px(getContext(), maxTextSize) >= getMeasuredHeight()) {
													setTextSize(TypedValue.COMPLEX_UNIT_PX, getMeasuredHeight() - DensityUtil.dip2px(getContext(), 1));
												} else if (maxTextSize > 0) {
													setTextSize(maxTextSize);
												}
											}
										}
									};

	/**
	 * Zero, the default, means no maximum, so only the first shrink branch can change the size.
	 */
	private float				maxTextSize;

	public void serMaxTextSize(float maxTextSize) {
		this.maxTextSize = maxTextSize;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posting defers the setTextSize calls, which request a new layout, until the current
		// layout pass is over.
		post(run);
	}



}
