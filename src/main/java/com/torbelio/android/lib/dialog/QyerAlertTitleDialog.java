/*
 * Alert dialog using the qyer_dialog_alert_title layout; its content setup initialises the title
 * view first, then runs the inherited alert content setup on the same layout.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.guide.R;

/**
 * 标题dialog
 */
public class QyerAlertTitleDialog extends QyerAlertDialog {

    public QyerAlertTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qyer_dialog_alert_title);
    }

    @Override
    protected void initContentView() {
        initTitleView();
        super.initContentView();
    }

}
