/*
 * Sets a view's top padding so its content clears the status bar or a display notch, and keeps the
 * other three paddings. Set a view, optionally give a top padding in pixels or dp, then call
 * builder. builder does nothing unless both a view and a context are present.
 */
package com.rentalor.util;

import android.content.Context;
import android.view.View;

import com.ixletro.ui.utils.DimenCons;

public class NotchUtil {
    public NotchUtil(Context context) {
        this.context = context;
    }

    Context context;
    View view;
    int topPx;

    public NotchUtil setView(View view) {
        this.view = view;
        return this;
    }

    public NotchUtil setPaddingTopPx(int topPx) {
        this.topPx = topPx;
        return this;
    }

    public NotchUtil setPaddingTopDp(int dp) {
        this.topPx = DimenCons.DP(dp);
        return this;
    }

    public void builder() {
        if (view != null && context != null) {
            int paddingBottom = view.getPaddingBottom();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            // Zero means no value was given, so the larger of the status bar and notch heights is
            // used; with 24 and 32 it picks 32. That result is stored, and an explicit 0 cannot be
            // asked for.
            if (this.topPx == 0) {
                int notchHeight = ScreenUtil.getNotchHeight(context);
                int statusBarHeight = DimenCons.STATUS_BAR_HEIGHT;
                int paddingTop = 0;
                if (statusBarHeight >= notchHeight) {
                    paddingTop = statusBarHeight;
                } else {
                    paddingTop = notchHeight;
                }
                topPx = paddingTop;
            }
            view.setPadding(paddingLeft, topPx, paddingRight, paddingBottom);
        }
    }
}
