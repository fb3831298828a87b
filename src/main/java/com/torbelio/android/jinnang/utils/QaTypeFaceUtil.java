/*
 * Lazily loads a bundled font from assets into a shared static cache and applies it to TextViews.
 * Once a load fails, a sticky flag makes every later call return at once. `release` clears only
 * the cached typeface, so the next call reloads it while the failure flag stays set.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.LogMgr;

/**
 * 类描述：设置textview的typeface类
 */
public class QaTypeFaceUtil {

    private static Typeface mTypeFaceHYQiHei;
    private static boolean mTypeFaceHYQiHeiException;

    /**
     * 设置HYQiHei字体，加载失败后不再尝试
     *
     * @param view
     */
    public static void setHYQiHeiTypeFace(TextView view) {
        if (mTypeFaceHYQiHeiException) {
            return;
        }
        try {
            if (mTypeFaceHYQiHei == null) {
                mTypeFaceHYQiHei = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/HYQiHei-45S.ttf");
            }
            if (mTypeFaceHYQiHei != null && !mTypeFaceHYQiHeiException) {
                view.setTypeface(mTypeFaceHYQiHei);
            }
        } catch (Exception e) {
            mTypeFaceHYQiHeiException = true;
            if (LogMgr.isDebug()) {
                LogMgr.d("QaTypeFaceUtil", "~~load HYQiHei-45S type face error : " + e.toString());
            }
        }
    }


    public static void release() {
        mTypeFaceHYQiHei = null;
    }
}
