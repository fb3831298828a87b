/*
 * AppCompatTextView that turns on end ellipsizing in its constructor, so any maxLines or lines
 * limit cuts the text with an ellipsis.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that ends a text too long for its lines with an ellipsis.
 */
public class EllipsizedTextView extends AppCompatTextView {

    public EllipsizedTextView(Context context) {
        // A null AttributeSet means no XML attributes apply.
        this(context, null);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
