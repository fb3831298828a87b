/*
 * Cross-fades the title bar background between a solid color and a top shadow, drawn as two layers
 * of one LayerDrawable with the bottom at alpha a and the top at 255 − a. The exchanger starts
 * fully on the shadow (a = 0) and tracks a in mBtmDrawableAlpha.
 */
package com.torbelio.android.jinnang.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.torbelio.android.jinnang.R;

/**
 * 类描述:Drawable相关工具类
 */
public class QaDrawableUtil {

	public static DrawableAlphaExchanger getTitleMainExchanger(Resources resource) {
		return new DrawableAlphaExchanger(resource.getDrawable(R.color.qa_bg_title_bar_main),
						resource.getDrawable(R.drawable.bg_cover_shadow_top));
	}

	/** 不透明度切换器 */
	public static class DrawableAlphaExchanger {
		private LayerDrawable	mLayerDrawable;
		private int				mBtmDrawableAlpha;

		public DrawableAlphaExchanger(Drawable btmDrawable, Drawable topDrawable) {
			mBtmDrawableAlpha = 0;
			btmDrawable.setAlpha(mBtmDrawableAlpha);
			mLayerDrawable = new LayerDrawable(new Drawable[] { btmDrawable, topDrawable });
			topDrawable.setAlpha(255);
		}

		public LayerDrawable getLayerDrawable() {
			return mLayerDrawable;
		}

		public int getCurrentAlpha() {
			return mBtmDrawableAlpha;
		}

		/**
		 * Pushes the stored alpha back onto both layers without changing it.
		 */
		public void resetCurrentAlpha() {
			mLayerDrawable.getDrawable(0).setAlpha(mBtmDrawableAlpha);
			mLayerDrawable.getDrawable(1).setAlpha(255 - mBtmDrawableAlpha);
		}

		/**
		 * 改变不透明度(切换mLayerDrawable而已)
		 * 
		 * @return 是否改变成功
		 */
		public boolean exchangeAlpha(int alpha) {
			boolean isAlphaChanged = false;
			// Out-of-range input is clamped, so 300 becomes 255 and -5 becomes 0. An alpha of 100
			// sets the layers to 100 and 155, and repeating 100 returns false and touches nothing.
			alpha = alpha < 0 ? 0 : alpha > 255 ? 255 : alpha;
			if (mBtmDrawableAlpha != alpha) {
				mLayerDrawable.getDrawable(0).setAlpha(alpha);
				mLayerDrawable.getDrawable(1).setAlpha(255 - alpha);
				mBtmDrawableAlpha = alpha;
				isAlphaChanged = true;
			}
			return isAlphaChanged;
		}
	}
}
