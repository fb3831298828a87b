/*
 * Sets the typeface on the paint used to measure the covered text and on the paint used to draw
 * it, so widths and line breaks match what is drawn. A null typeface leaves the paint's own font
 * untouched.
 */
package com.torbelio.android.jinnang.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the text it covers in the given typeface (such as the app's number font).
 */
public class QaTypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public QaTypefaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
    }
}
