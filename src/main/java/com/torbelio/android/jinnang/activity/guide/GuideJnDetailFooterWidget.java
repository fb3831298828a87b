/*
 * Builds the list footer as an outer frame around an inner frame, which holds a card-shadow strip
 * above 14dp of bottom padding. show and gone switch the inner frame's height between wrap-content
 * and zero instead of changing visibility. The outer frame stays attached to the ListView the
 * whole time.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;

/**
 * 攻略帖子详情ListView的底部UI
 */
public class GuideJnDetailFooterWidget extends ExLayoutWidget {

	/**
	 * Inner frame whose height show and gone change. It is set only in onCreateView, so both
	 * methods depend on that having run.
	 */
	private FrameLayout mFrame;

	public GuideJnDetailFooterWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		mFrame = new FrameLayout(activity);
		mFrame.setPadding(0, 0, 0, DensityUtil.dip2px(14));

		View shadowView = new View(activity);
		shadowView.setBackgroundResource(R.drawable.bg_card_shadow);
		mFrame.addView(shadowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout rootView = new FrameLayout(activity);
		rootView.addView(mFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return rootView;
	}

	public void show() {
		ViewGroup.LayoutParams vgllp = mFrame.getLayoutParams();
		vgllp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mFrame.setLayoutParams(vgllp);
	}

	public void gone() {
		ViewGroup.LayoutParams vgllp = mFrame.getLayoutParams();
		// A fixed zero height collapses the footer, padding included, while it stays in the list.
		vgllp.height = 0;
		mFrame.setLayoutParams(vgllp);
	}

}
