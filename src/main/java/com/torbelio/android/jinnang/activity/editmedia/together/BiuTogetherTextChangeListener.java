/*
 * Text watcher that resizes its TextView after every edit: more than MIDDLE_LENGTH characters
 * selects SMALL_TEXT_SP, otherwise the size the view had when the watcher was built.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 结伴介绍的字号随长度变化：超过 MIDDLE_LENGTH 个字用小号字（12sp），否则用原字号。
 * 分享长图按同一长度选字号。
 */
public class BiuTogetherTextChangeListener implements TextWatcher {

    public static final int MIDDLE_LENGTH = 50;
    private static final float SMALL_TEXT_SP = 12;

    private final TextView mTextView;
    private final float mDefaultSizePx;

    public BiuTogetherTextChangeListener(TextView textView) {
        mTextView = textView;
        // Captured in pixels at construction; restoring it in PX units gives back exactly that
        // size.
        mDefaultSizePx = textView.getTextSize();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 51 characters switch to 12sp, and deleting back to 50 restores the original
        // size.
        if (s.length() > MIDDLE_LENGTH) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SMALL_TEXT_SP);
        } else {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultSizePx);
        }
    }
}
