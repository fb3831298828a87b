/*
 * Reuses QaAlertDialog with a layout that adds a title; onCreate sets that layout, and
 * initTitleView runs before the parent's own content setup.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;

public class QaAlertTitleDialog extends QaAlertDialog {
    public QaAlertTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qa_alert_title);
    }

    @Override
    protected void initContentView() {
        initTitleView();
        super.initContentView();
    }
}
