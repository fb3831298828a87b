/*
 * A text view drawn in simulated bold: each constructor turns on the paint's fake-bold flag, so no
 * bold typeface has to be loaded.
 */
package com.torbelio.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 粗体, 直接更改setFakeBoldText属性
 */
public class QyerBoldTextView extends QyerTextView {

    public QyerBoldTextView(Context context) {
        super(context);
        getPaint().setFakeBoldText(true);
    }

    public QyerBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }

}
