/*
 * Blurs the bitmap Fresco hands over, in place. The pixels are copied to an int array, blurred
 * line by line, written back, and then the same bitmap object is passed to the listener if one is
 * set.
 */
package com.torbelio.android.jinnang.utils.processor;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Fresco 后处理：对解码后的图片做模糊（两遍水平+垂直的均值模糊），处理完把结果回调给 onPaletteListener。
 */
public class BlurPostprocessor extends BasePostprocessor {

	public interface onPaletteListener {
		void onCallbackBitmap(Bitmap bitmap);
	}

	private final int mRadius;
	private onPaletteListener mListener;

	public BlurPostprocessor(Context context, int radius) {
		// A radius below 1 becomes 1, so away from the edges each window spans at least 3 pixels.
		mRadius = Math.max(1, radius);
	}

	public void setOnPaletteListener(onPaletteListener listener) {
		mListener = listener;
	}

	@Override
	public String getName() {
		return "BlurPostprocessor";
	}

	@Override
	public CacheKey getPostprocessorCacheKey() {
		// The key depends on the radius alone.
		return new SimpleCacheKey("blur=" + mRadius);
	}

	@Override
	public void process(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, w, h, true);
			boxBlur(pixels, w, h, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		if (mListener != null) {
			mListener.onCallbackBitmap(bitmap);
		}
	}

	/**
	 * Each row, or each column when horizontal is false, is copied out first. Averages therefore
	 * use that line's values before this pass, not ones already overwritten further left or up.
	 * Cost grows with width × height × radius.
	 */
	private void boxBlur(int[] px, int w, int h, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int[] line = new int[len];
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				line[i] = px[horizontal ? l * w + i : i * w + l];
			}
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the ends, and n counts only the pixels summed. For
				// example, radius 2 at i = 0 averages indices 0 to 2 with n = 3.
				for (int k = Math.max(0, i - mRadius); k <= Math.min(len - 1, i + mRadius); k++) {
					int c = line[k];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Alpha is averaged like the colour channels, and the integer division truncates
				// each average.
				px[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
