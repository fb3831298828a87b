/*
 * Adds nothing to FlowLayout: the same row-wrapping layout under a name of its own, with its
 * constructors passed straight through.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A flow layout: children wrap onto new lines.
 */
public class OrderAutoChangeLineViewGroup extends FlowLayout {

    public OrderAutoChangeLineViewGroup(Context context) {
        super(context);
    }

    public OrderAutoChangeLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
