/*
 * A QaConfirmDialog that turns the title back on by returning true from showTitle.
 */
package com.ixletro.ui.view.dialog;

import android.content.Context;

/**
 * A confirm dialog with a title above its text.
 */
public class QaConfirmTitleDialog extends QaConfirmDialog {

    public QaConfirmTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean showTitle() {
        return true;
    }
}
