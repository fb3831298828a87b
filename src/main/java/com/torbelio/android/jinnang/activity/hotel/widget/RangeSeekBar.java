/*
 * Keeps the hotel module's range bar generic over the same Number type and offers the code and
 * layout constructors, both passing straight to it.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the hotel module's two-thumb range bar.
 */
public class RangeSeekBar<T extends Number> extends com.torbelio.android.hotel.view.RangeSeekBar<T> {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
