/*
 * Rich text editor view that only forwards the three standard view constructors to
 * AppCompatEditText and adds no behaviour of its own.
 */
package com.torbelio.richtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The editor of rich text.
 */
public class RichEditTextPro extends AppCompatEditText {

    public RichEditTextPro(Context context) {
        super(context);
    }

    public RichEditTextPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditTextPro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
