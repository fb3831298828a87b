/*
 * Extends the alert dialog with a cancel button. The cancel text and click listener are kept in
 * fields and applied to tvCancel when initContentView runs, after the inherited setup. The click
 * handler reads the listener field at click time, so a listener set later still works, but later
 * text changes do not reach the view.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

public class QaConfirmDialog extends QaAlertDialog {

    private String             mCancelText = "";
    private OnViewClickListener mOnCancelViewClickLisn;

    public QaConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qa_confirm);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        // The null check lets subclass layouts without a tvCancel view reuse this setup; in that
        // case the cancel text and listener are ignored.
        if (tvCancel != null) {
            tvCancel.setText(mCancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the click does nothing, and the dialog is not dismissed
                    // here.
                    if (mOnCancelViewClickLisn != null) {
                        mOnCancelViewClickLisn.onViewClick(QaConfirmDialog.this, view);
                    }
                }
            });
        }
    }

    public void setCancelText(String cancelText) {
        mCancelText = TextUtil.filterNull(cancelText);
    }

    public void setCancelText(int resId) {
        mCancelText = getContext().getString(resId);
    }

    public void setOnCancelViewClickListener(OnViewClickListener lisn) {
        mOnCancelViewClickLisn = lisn;
    }

}
