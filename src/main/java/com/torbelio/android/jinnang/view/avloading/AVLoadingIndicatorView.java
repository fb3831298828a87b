/*
 * Extends the auth module's loading view so that a colour can be pushed into its indicator
 * drawable. setIndicator remembers the drawable and setIndicatorColor remembers the colour.
 * Whichever of the two is called second applies the colour, so they work in either order. Only
 * drawables that are an Indicator are tinted.
 */
package com.torbelio.android.jinnang.view.avloading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The loading view of the app's lists: the auth module's view, whose indicator takes the colour
 * set here.
 */
public class AVLoadingIndicatorView extends com.torbelio.android.auth.view.loading.AVLoadingIndicatorView {

    private Drawable mIndicator;
    /** null until set: the indicator keeps its own colour */
    private Integer  mIndicatorColor;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIndicator(Drawable indicator) {
        mIndicator = indicator;
        // The colour is applied before the superclass receives the drawable, so the drawable is
        // already tinted when it is handed over.
        applyIndicatorColor();
        super.setIndicator(indicator);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        applyIndicatorColor();
    }

    private void applyIndicatorColor() {
        // Does nothing until both a colour and an Indicator drawable are known; any other kind of
        // drawable keeps its own colour.
        if (mIndicatorColor != null && mIndicator instanceof Indicator) {
            ((Indicator) mIndicator).setColor(mIndicatorColor);
        }
    }
}
