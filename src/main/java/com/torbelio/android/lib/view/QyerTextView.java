/*
 * A thin subclass of JTextView that only forwards its two constructors, giving views such as the
 * bold variant one common base type.
 */
package com.torbelio.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixletro.ui.view.JTextView;

public class QyerTextView extends JTextView {

    public QyerTextView(Context context) {
        super(context);
    }

    public QyerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
