/*
 * Sets fake bold on the view's paint once, at construction.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text is drawn in a fake bold weight, whatever font it uses.
 */
public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fake bold thickens the glyph strokes while drawing, so the font needs no bold face.
        getPaint().setFakeBoldText(true);
    }
}
