/*
 * Adds no behaviour: both constructors only forward to the parent class, so children are measured
 * and placed exactly as the superclass does it.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hotel module's name for the order module's flow layout (children wrap onto new lines).
 */
public class FlowLayout extends com.torbelio.android.order.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
