/*
 * An AppCompatTextView with only pass-through constructors.
 */
package com.ixletro.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the framework's layouts.
 */
public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        super(context);
    }

    /**
     * The attribute-set constructors are the ones the layout inflater calls when this view is
     * declared in XML.
     */
    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
