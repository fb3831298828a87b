/*
 * A confirm dialog laid out from qyer_dialog_confirm_title, which adds a title to the confirm and
 * cancel buttons of QyerConfirmDialog.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.lib.R;

/**
 * Confirm dialog (confirm and cancel buttons) with a title.
 */
public class QyerConfirmTitleDialog extends QyerConfirmDialog {

    public QyerConfirmTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qyer_dialog_confirm_title);
    }

    @Override
    protected void initContentView() {
        // The title is filled first, then the parent fills the rest of the layout.
        initTitleView();
        super.initContentView();
    }
}
