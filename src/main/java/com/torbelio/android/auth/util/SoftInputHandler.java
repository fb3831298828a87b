/*
 * Adds a showSoftInput that takes input-method flags to the inherited handler. It returns false
 * when there is no view or no input method service, and otherwise returns what the input method
 * manager returns.
 */
package com.torbelio.android.auth.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * com.rentalor.plugin.SoftInputHandler with the flag-taking showSoftInput the login screens call.
 */
public class SoftInputHandler extends com.rentalor.plugin.SoftInputHandler {

    public SoftInputHandler(Activity activity) {
        super(activity);
    }

    public boolean showSoftInput(View view, int flags) {
        if (view == null) {
            return false;
        }
        // The view takes focus first, because the input method only opens for the view that has
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.showSoftInput(view, flags);
    }
}
