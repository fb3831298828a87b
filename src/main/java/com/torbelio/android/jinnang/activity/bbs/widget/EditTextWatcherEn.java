/*
 * Caps the text of an EditText by a length measured with TextUtil.calculatePlacesEn, not by raw
 * character count. onTextChanged measures the new text and passes the count to an optional
 * listener. afterTextChanged measures again and, if the count is above mMaxLength, deletes the
 * character just before the cursor and puts the cursor back. The EditText given to the constructor
 * must be the same field this watcher is added to.
 */
package com.torbelio.android.jinnang.activity.bbs.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rentalor.util.TextUtil;

public class EditTextWatcherEn implements TextWatcher {

    /**
     * Null with the two-argument constructor, in which case counts are measured but not reported.
     */
    private OnTextChangedListener mListener;

    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置


    private EditText mEditText;
    private int mMaxLength;

    public EditTextWatcherEn(EditText editText, int maxLength) {
        mEditText = editText;
        this.mMaxLength = maxLength;
    }

    public EditTextWatcherEn(EditText editText, int maxLength, OnTextChangedListener listener) {
        mEditText = editText;
        this.mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int tempNum = (int) TextUtil.calculatePlacesEn(String.valueOf(s));
        if (mListener != null) {
            mListener.onTextChanged(tempNum);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        editStart = mEditText.getSelectionStart();
        editEnd = mEditText.getSelectionEnd();
        int tempNum = (int) TextUtil.calculatePlacesEn(String.valueOf(temp));
        // Deletion happens only when the measured count is strictly greater than mMaxLength, so a
        // count equal to it is kept.
        if (tempNum > mMaxLength) {
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            mEditText.setText(s);
            mEditText.setSelection(tempSelection);
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged(int placesCount);
    }
}
