/*
 * Builds a SpannableString whose whole text carries an absolute size span and, when asked, a
 * foreground color span and a bold style span. The two public methods differ only in whether the
 * size is read as dip or as pixels, and both delegate to one private builder.
 */
package com.torbelio.android.order.utils;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtil {

	/**
	 * @param dipWord
	 *            文字
	 * @param dipSize
	 *            文字大小（dip）
	 * @param colorId
	 *            文字颜色
	 * @param isBold
	 *            文字是否加粗
	 * @return SpannableString
	 */
	public static SpannableString getSpannableTextByDp(String dipWord, int dipSize, int colorId, boolean isBold) {
		return getSpannableText(dipWord, dipSize, true, colorId, isBold);
	}

	/**
	 * @param dipWord
	 *            文字
	 * @param dipSize
	 *            文字大小（px）
	 * @param colorId
	 *            文字颜色
	 * @param isBold
	 *            文字是否加粗
	 * @return SpannableString
	 */
	public static SpannableString getSpannableTextByPx(String dipWord, int dipSize, int colorId, boolean isBold) {
		return getSpannableText(dipWord, dipSize, false, colorId, isBold);
	}

	private static SpannableString getSpannableText(String dipWord, int dipSize, boolean isDip, int colorId, boolean isBold) {
		// A null word becomes empty text, so every span covers the range 0 to 0 instead of
		// length() throwing.
		dipWord = dipWord == null ? "" : dipWord;
		SpannableString result = new SpannableString(dipWord);
		result.setSpan(new AbsoluteSizeSpan(dipSize, isDip), 0, dipWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A color of 0 adds no color span, so the text keeps the view's own color; fully
		// transparent 0x00000000 therefore cannot be set here.
		if (colorId != 0) {
			result.setSpan(new ForegroundColorSpan(colorId), 0, dipWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (isBold) {
			result.setSpan(new StyleSpan(Typeface.BOLD), 0, dipWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}

}
