/*
 * Draws the normal progress bar, then overlays segment - 1 red vertical dividers, each 1 dp wide,
 * that split the width into `segment` equal parts; a segment value of 0, the default, adds
 * nothing.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;

public class NewTaskProgressBar extends ProgressBar {
	private int segment;
	private Paint segmentPaint;

	public NewTaskProgressBar(Context context) {
		super(context);
	}

	public NewTaskProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NewTaskProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getSegment() {
		return segment;
	}

	/**
	 * Only stores the value; it shows on the next draw.
	 */
	public void setSegment(int segment) {
		this.segment = segment;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (segment != 0) {
			segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			segmentPaint.setColor(getResources().getColor(R.color.red_FF4465));
			// This is the width of one segment: a width of 300 with segment 3 gives 100, so
			// dividers are drawn at x = 100 and x = 200.
			float segmentHeight = (float) getWidth() / segment;
			for (int i = 1; i < segment; i++) {
				canvas.drawRect(i * segmentHeight, 0, i * segmentHeight + DensityUtil.dip2px(1), getHeight(), segmentPaint);
			}
		}
	}
}
