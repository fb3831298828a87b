/*
 * A BottomSheetDialog with pass-through constructors and a helper that inflates a layout with the
 * dialog's context.
 */
package com.ixletro.ui.view.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A dialog that slides up from the bottom of the screen.
 */
public class JBottomSheetDialog extends BottomSheetDialog {

    public JBottomSheetDialog(Context context) {
        super(context);
    }

    public JBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected View inflateLayout(int layoutResId) {
        // With no parent, the layout's root layout params are dropped.
        return LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }
}
