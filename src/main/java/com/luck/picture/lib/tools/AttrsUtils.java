/*
 * Reads one attribute from the context's current theme through a one-entry TypedArray and returns
 * it as a colour or a boolean. The array is recycled in finally, so it is released even if the
 * read throws.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * 读取当前主题中的属性值。
 */
public class AttrsUtils {

    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // Index 0 is the only attribute that was requested. The result is 0 when the theme
            // does not define it.
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }
}
