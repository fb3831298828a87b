/*
 * A VideoView that ignores the video's own size and reports the width and height its parent offers
 * (zero only for an unspecified dimension), so it stretches to fill its slot.
 */
package com.torbelio.android.jinnang.view.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
	
	public FullScreenVideoView(Context context) {
		super(context);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * getDefaultSize with 0 returns the spec size for EXACTLY and AT_MOST, so the video's aspect
	 * ratio is never applied.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}
}
