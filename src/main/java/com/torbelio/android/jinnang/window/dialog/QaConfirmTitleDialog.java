/*
 * Confirm dialog with a title that inflates its own layout in onCreate. Its initContentView sets
 * up the title view first and then hands over to the superclass's own view lookups.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;

/**
 * Confirm dialog (confirm and cancel buttons) with a title.
 */
public class QaConfirmTitleDialog extends QaConfirmDialog {

    public QaConfirmTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qa_confirm_title);
    }

    @Override
    protected void initContentView() {
        initTitleView();
        super.initContentView();
    }
}
