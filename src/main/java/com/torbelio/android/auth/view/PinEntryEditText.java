/*
 * A number-only text field capped at PIN_LENGTH characters for SMS codes. The constructors all end
 * in the three-argument one, which sets the input type and filter. focus() puts the cursor after
 * any typed digits and opens the keyboard.
 */
package com.torbelio.android.auth.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The entry of the 6-digit SMS code: digits only, at most 6.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final int PIN_LENGTH = 6;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from XML, and the length filter cuts longer input,
        // including pastes, to 6 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
    }

    /**
     * Takes the focus, puts the cursor at the end and asks for the keyboard.
     */
    public void focus() {
        requestFocus();
        // Puts the cursor after any text already there; null text is treated as length 0.
        setSelection(getText() == null ? 0 : getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }
}
