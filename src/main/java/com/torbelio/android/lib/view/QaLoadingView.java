/*
 * The same loading view under another class name; both constructors go straight to
 * QyerLoadingView, so its behaviour is identical.
 */
package com.torbelio.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for {@link QyerLoadingView}.
 */
public class QaLoadingView extends QyerLoadingView {

    public QaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QaLoadingView(Context context, int size) {
        super(context, size);
    }
}
