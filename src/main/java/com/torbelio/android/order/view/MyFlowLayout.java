/*
 * Adds nothing to FlowLayout: the same row-wrapping layout under another name, with its
 * constructors passed straight through.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A flow layout: children wrap onto new lines.
 */
public class MyFlowLayout extends FlowLayout {

    public MyFlowLayout(Context context) {
        super(context);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
