/*
 * Builds the whole dialog in its constructor: no title, a bare ProgressBar as content, and a
 * transparent window background so that only the spinner shows. Callers only show and dismiss it,
 * and back cancels it because cancelable keeps the Dialog default.
 */
package com.rentalor.window.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small modal dialog with a spinning progress, shown while the app waits; the back key
 * closes it, a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
