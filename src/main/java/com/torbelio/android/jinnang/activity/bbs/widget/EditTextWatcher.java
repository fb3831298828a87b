/*
 * Turns text changes into a remaining-character count. It is attached to an EditText as a
 * TextWatcher. Only afterTextChanged does any work: it calls the listener with maxLength minus the
 * current length.
 */
package com.torbelio.android.jinnang.activity.bbs.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reports, on every change, how many characters are left before maxLength; the text itself is not
 * cut, so the count goes negative once the text is past the limit.
 */
public class EditTextWatcher implements TextWatcher {

    private EditText mEditText;
    private int mMaxLength;
    private OnTextChangedListener mListener;

    public EditTextWatcher(EditText editText, int maxLength, OnTextChangedListener listener) {
        mEditText = editText;
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            // A null Editable counts as empty. With maxLength 100, a text of 120 characters gives
            // -20.
            mListener.onTextChanged(mMaxLength - (s == null ? 0 : s.length()));
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged(int remainNum);
    }
}
