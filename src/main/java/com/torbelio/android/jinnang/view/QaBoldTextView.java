/*
 * A QaTextView that draws with fake bold set on its paint in both constructors, so code-built and
 * XML instances look alike.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;

public class QaBoldTextView extends QaTextView {

    public QaBoldTextView(Context context) {
        super(context);

        getPaint().setFakeBoldText(true);
    }

    public QaBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getPaint().setFakeBoldText(true);
    }
}
