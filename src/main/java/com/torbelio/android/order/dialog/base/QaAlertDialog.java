/*
 * Adds a content text and a confirm button to the title dialog. The texts are kept in fields so
 * they can be set before or after the views exist. onCreate sets the layout, and through
 * QaBaseDialog that runs initContentView, which binds the views and applies the stored texts.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.order.R;

/**
 * An alert: an optional title, a text (tvText) and a confirm button (tvConfirm). Without a confirm
 * listener the button closes the dialog.
 */
public class QaAlertDialog extends QaTitleDialog {

    private CharSequence mContentText;
    private CharSequence mConfirmText;
    private OnViewClickListener mOnConfirmViewClickLisn;

    protected TextView mTvContent;
    protected TextView mTvConfirm;

    public QaAlertDialog(Context context) {
        super(context);
        // The confirm label defaults to a string resource, so the button has text even if
        // setConfirmText is never called.
        mConfirmText = context.getString(R.string.qyorder_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // QaBaseDialog's setContentView calls initContentView, so the views are bound during this
        // call.
        setContentView(R.layout.qyorder_dialog_qa_tips);
    }

    @Override
    protected void initContentView() {
        initTitleView();
        mTvContent = (TextView) findViewById(R.id.tvText);
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
        mTvContent.setText(mContentText);
        mTvConfirm.setText(mConfirmText);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default, so it must dismiss the dialog itself if the
                // dialog should close.
                if (mOnConfirmViewClickLisn != null) {
                    mOnConfirmViewClickLisn.onViewClick(QaAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setContentText(CharSequence text) {
        mContentText = text;
        // Before onCreate the view is null, so the text is only stored here and applied later in
        // initContentView.
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setContentText(int resId) {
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
