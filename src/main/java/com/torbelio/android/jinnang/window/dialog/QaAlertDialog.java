/*
 * Keeps the content and confirm texts in fields, so they can be set before or after the views
 * exist. The setters store a text and also put it on the view if that view was already found.
 * initContentView, an override of QaTitleDialog's method, looks up tvText and tvConfirm and copies
 * the stored texts onto them. The confirm text starts as the confirm_ding string.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

/**
 * An alert: a text (tvText) and a confirm button (tvConfirm); layouts with a title call
 * {@link #initTitleView()}. Without a confirm listener the button closes the dialog.
 */
public class QaAlertDialog extends QaTitleDialog {

    private CharSequence mContentText;
    private CharSequence mConfirmText;
    private OnViewClickListener mOnConfirmViewClickLisn;

    protected TextView mTvContent;
    protected TextView mTvConfirm;

    public QaAlertDialog(Context context) {
        super(context, R.style.qa_ex_theme_dialog);
        mConfirmText = context.getString(R.string.confirm_ding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout; tvText and tvConfirm are looked up in initContentView.
        setContentView(R.layout.dialog_qa_alert);
    }

    @Override
    protected void initContentView() {
        mTvContent = (TextView) findViewById(R.id.tvText);
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
        // The null checks let a layout without these ids still work; the setters then only keep
        // the text.
        if (mTvContent != null) {
            mTvContent.setText(mContentText);
        }
        if (mTvConfirm != null) {
            mTvConfirm.setText(mConfirmText);
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener takes the place of dismissing, so it must close the dialog
                    // itself if that is wanted.
                    if (mOnConfirmViewClickLisn != null) {
                        mOnConfirmViewClickLisn.onViewClick(QaAlertDialog.this, v);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    public void setContentText(CharSequence text) {
        // Stored even when the view exists, so a later initContentView does not bring back an
        // older text.
        mContentText = text;
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setContentText(int resId) {
        // The resource is resolved when called, with the dialog's own context.
        setContentText(getContext().getString(resId));
    }

    public void setConfirmText(CharSequence text) {
        mConfirmText = text;
        if (mTvConfirm != null) {
            mTvConfirm.setText(text);
        }
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getString(resId));
    }

    public void setOnConfirmViewClickListener(OnViewClickListener listener) {
        mOnConfirmViewClickLisn = listener;
    }
}
