/*
 * Drawable that fills its bounds with a vertical gradient: transparent at the top, the given color
 * at 20% of the height, and back to transparent at the bottom.
 */
package com.torbelio.android.hotel.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 主tab打底渐变图片绘制
 */

public class MainHotelHeaderDrawable extends Drawable {

    private Paint  mPaint;
    private int[]  colors;
    private float[] position;

    private RectF rectF;

    public MainHotelHeaderDrawable(int color) {
        mPaint = new Paint();
        colors = new int[]{0x00000000, color, 0x00000000};
        // For bounds 100 px tall, the color peaks 20 px down and then fades out over the remaining
        // 80 px.
        position = new float[]{0f, 0.2f, 1f};
        mPaint.setColor(0xffffff00);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // rectF is created only here, so draw needs the bounds to have been set first.
        rectF = new RectF(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // The gradient runs from the top edge to the bottom edge at the left x, and it is rebuilt
        // from the current rect on every draw.
        LinearGradient linearGradient = new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, colors, position, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        canvas.drawRect(rectF, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
