/*
 * Removes the window animation of a bottom sheet dialog. setWindowAnimations(0) runs after
 * BottomSheetDialog's own onCreate, and it is skipped when getWindow returns null.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog whose window shows and hides without an animation.
 */
public class NonAnimDialog extends BottomSheetDialog {

    public NonAnimDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(0);
        }
    }
}
