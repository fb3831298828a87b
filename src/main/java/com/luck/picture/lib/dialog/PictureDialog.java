/*
 * Minimal dialog whose whole content is a centered indeterminate progress spinner.
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * 处理中（加载、压缩）时显示的转圈对话框。
 */
public class PictureDialog extends Dialog {

    public PictureDialog(Context context) {
        super(context);
        setCancelable(true);
        // The back key dismisses it, but touches outside do not.
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = new ProgressBar(context);
        setContentView(progressBar);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
    }
}
