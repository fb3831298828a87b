/*
 * Alert dialog with an extra cancel button. The setters only store the cancel text and listener,
 * and initContentView applies them to tvCancel after the inherited alert setup.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;

/**
 * <p>确认dialog
 *
 */
public class QyerConfirmDialog extends QyerAlertDialog {

    private String mCancelText;
    private OnViewClickListener mOnCancelViewClickLisn;

    public QyerConfirmDialog(Context context) {
        super(context);
        // Starting empty means tvCancel gets a non-null text even when no setter is called.
        mCancelText = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qyer_dialog_confirm);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        // Layouts without tvCancel simply get no cancel button wiring.
        if (tvCancel != null) {
            tvCancel.setText(mCancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after initContentView still
                    // applies; with none set, clicking does nothing here.
                    if (mOnCancelViewClickLisn != null) {
                        mOnCancelViewClickLisn.onViewClick(QyerConfirmDialog.this, v);
                    }
                }
            });
        }
    }

    public void setCancelText(String cancelText) {
        mCancelText = TextUtil.filterNull(cancelText);
    }

    public void setCancelText(int cancelText) {
        mCancelText = getContext().getString(cancelText);
    }

    public void setOnCancelViewClickListener(OnViewClickListener onCancelViewClickListener) {
        mOnCancelViewClickLisn = onCancelViewClickListener;
    }


}
