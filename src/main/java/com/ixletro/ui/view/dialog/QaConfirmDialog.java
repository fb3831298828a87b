/*
 * Extends QaAlertDialog with a cancel label and listener, kept the same way as the confirm ones,
 * and hides the title by default.
 */
package com.ixletro.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.ixletro.R;

/**
 * An alert with a cancel button beside the confirm button. Without a cancel listener the cancel
 * button closes the dialog.
 */
public class QaConfirmDialog extends QaAlertDialog {

    private CharSequence mCancelText;
    private OnViewClickListener mOnCancelViewClickLisn;

    public QaConfirmDialog(Context context) {
        super(context);
        // Set after super; this still comes before initContentView, which runs from onCreate when
        // the dialog is shown.
        mCancelText = context.getString(R.string.ixletro_dialog_cancel);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Runs after the alert setup, which hid the cancel button, so the button is shown here.
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setText(mCancelText);
        mTvCancel.setOnClickListener(v -> {
            if (mOnCancelViewClickLisn != null) {
                // With a listener set, the dialog stays open unless the listener dismisses it.
                mOnCancelViewClickLisn.onViewClick(this, v);
            } else {
                dismiss();
            }
        });
    }

    /** A confirm dialog shows only its text; QaConfirmTitleDialog adds the title. */
    @Override
    protected boolean showTitle() {
        return false;
    }

    public void setCancelText(CharSequence text) {
        mCancelText = text;
        if (mTvCancel != null) mTvCancel.setText(text);
    }

    public void setCancelText(int resId) {
        setCancelText(getContext().getString(resId));
    }

    public void setOnCancelViewClickListener(OnViewClickListener listener) {
        mOnCancelViewClickLisn = listener;
    }
}
