/*
 * An ImageSpan for a bitmap that draws its drawable centered vertically between the line's ascent
 * and descent rather than sitting on the baseline.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

	public EmojiSpan(Context context, Bitmap bitmap) {
		super(context, bitmap);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();

		/**
		 * getFontMetricsInt()需要一个paint对象，可以从textview里面获取
		 * 这里的paint对象和后面canvas.drawText其实是一个对象
		 **/
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Midpoint of the ascent and descent lines minus half the drawable height: y=100,
		// ascent=-40, descent=10 gives 85, so a 30px drawable is drawn from 70.
		int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;

		/**
		 * 必须调用save和restore方法，否则画布会错乱
		 **/
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

}
