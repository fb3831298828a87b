/*
 * Adds a confirm button to the text progress dialog. The setters store the confirm text and click
 * listener, and initContentView applies them after the parent setup, using a layout that replaces
 * the parent's.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

public class QaTextProgressAlertDialog extends QaTextProgressDialog {

    private String             mConfirmText = "";
    private OnViewClickListener mOnViewClickLisn;

    public QaTextProgressAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Skips super.onCreate. This layout must hold tvConfirm and whatever the inherited
        // initContentView looks up.
        setContentView(R.layout.dialog_qa_text_progress_alert);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        // tvConfirm is not null-checked, so the layout must contain it.
        tvConfirm.setText(mConfirmText);
        // The click handler is attached only if a listener exists when this runs, so
        // setOnConfirmViewClickListener must be called before initContentView for clicks to be
        // handled.
        if (mOnViewClickLisn != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnViewClickLisn != null) {
                        mOnViewClickLisn.onViewClick(QaTextProgressAlertDialog.this, view);
                    }
                }
            });
        }
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = TextUtil.filterNull(confirmText);
    }

    public void setConfirmText(int resId) {
        mConfirmText = getContext().getString(resId);
    }

    public void setOnConfirmViewClickListener(OnViewClickListener lisn) {
        mOnViewClickLisn = lisn;
    }

}
