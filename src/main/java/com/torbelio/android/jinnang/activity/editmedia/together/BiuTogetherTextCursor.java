/*
 * Static helpers that colour an EditText to match a background: its text and hint, and from
 * Android 10 on its cursor. A further helper applies an alpha fraction to a colour.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

import com.rentalor.util.DensityUtil;

/**
 * 结伴背景上的输入框配色：光标、文字、提示文字跟随背景的文字颜色。
 */
public class BiuTogetherTextCursor {

    public static void setCursorDrawableColor(EditText editText, int cursorColor, int textColor, int hintColor) {
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        // setTextCursorDrawable exists only from API 29, so earlier devices keep the default
        // cursor and get only the text colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(cursorColor);
            // The cursor is 2dp wide and as tall as the text size in pixels.
            cursor.setSize(DensityUtil.dip2px(2), (int) editText.getTextSize());
            editText.setTextCursorDrawable(cursor);
        }
    }

    /**
     * alpha 取 0..1，例如 0.4f 与白色得到 0x66FFFFFF
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // The value is clamped to 0..255 after truncation: 1.5f gives 255, -0.2f gives 0 and 0.5f
        // gives 127.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return Color.argb(a, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }
}
