/*
 * Starts a guide by wrapping the activity in a new Builder; it holds no state.
 */
package com.torbelio.library.qycamera.base.base;

import android.app.Activity;

/**
 * 引导提示的入口：Guide.with(activity).setLabel(..).setShowCounts(..).setTooltipView(..).build()
 */
public class Guide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
