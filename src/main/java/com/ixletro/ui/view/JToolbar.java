/*
 * A Toolbar with pass-through constructors; the two-argument one is used when it is inflated from
 * XML.
 */
package com.ixletro.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The title bar of the framework's screens.
 */
public class JToolbar extends Toolbar {

    public JToolbar(Context context) {
        super(context);
    }

    public JToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
