/*
 * Fades and shrinks ViewPager pages as they leave the centre, from alpha 1 and scale 1 at position
 * 0 down to minAlpha and minScale at ±1 and beyond.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MainBBSBannerTransformer implements ViewPager.PageTransformer {
	float minAlpha = 0.5f;
	float minScale = 0.94f;

	@Override
	public void transformPage(View page, float position) {
		float alpha = 0.5f;
		float scale = minScale;
		if (0 <= position && position <= 1) {
			// For 0..1 this is 1 - position * (1 - minAlpha); at position 0.5 it gives alpha 0.75
			// and scale 0.97.
			alpha = minAlpha * position + 1 - position;
			scale = minScale * position + 1 - position;
		} else if (-1 <= position && position < 0) {
			// Mirrors the right-side formula: at -0.5 this gives 1 - 0.5 * 0.5 = 0.75, and at -1
			// it reaches minAlpha.
			alpha = (position + 1) - minAlpha * position;
			scale = (position + 1) - minScale * position;
		}
		page.setAlpha(alpha);
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
