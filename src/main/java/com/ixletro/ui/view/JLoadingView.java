/*
 * A FrameLayout holding one centred ProgressBar, created through get.
 */
package com.ixletro.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading view of the framework's screens: a spinner in the middle of the content frame.
 */
public class JLoadingView extends FrameLayout {

    public JLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Because it is clickable, it takes the touches over its area, so the content under it in
        // the frame cannot be tapped while loading shows.
        setClickable(true);
    }

    public static View get(Context context) {
        // Each call makes a new view.
        return new JLoadingView(context);
    }
}
