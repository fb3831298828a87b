/*
 * Subclass that only forwards the three standard view constructors to androidx's CardView, so
 * layouts can use it under this package. All drawing and attribute handling stays in the parent
 * class.
 */
package com.torbelio.android.lib.view.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The module's card: a frame with rounded corners and a shadow, as androidx's CardView draws it
 * (same attributes: cardBackgroundColor, cardCornerRadius, cardElevation, ...).
 */
public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
