/*
 * Opens the soft keyboard for an EditText, or closes it for any attached view, through the
 * InputMethodManager system service. Both methods do nothing on null input.
 */
package com.sj.keyboard.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmoticonsKeyboardUtils {

    public static void openSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // showSoftInput acts only on a focused view, so the field is made focusable and given
        // focus first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // Without a window token the view isn't attached to a window, so there is nothing to hide
        // the keyboard from.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
