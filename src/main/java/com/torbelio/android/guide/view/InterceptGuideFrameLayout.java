/*
 * A FrameLayout that adds no behaviour of its own; the two constructors let it be created in code
 * or inflated from a layout.
 */
package com.torbelio.android.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the page reader's screen.
 */
public class InterceptGuideFrameLayout extends FrameLayout {

    public InterceptGuideFrameLayout(Context context) {
        super(context);
    }

    public InterceptGuideFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
