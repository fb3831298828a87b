/*
 * Keeps the title, text, confirm label and listener in fields so they can be set before the dialog
 * is shown. onCreate sets the layout, which through QaBaseDialog runs initContentView to copy
 * those values onto the views; after that, the setters write to the views directly. showTitle lets
 * subclasses hide the title.
 */
package com.ixletro.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixletro.R;

/**
 * An alert: an optional title, a text and a confirm button. Without a confirm listener the
 * button closes the dialog.
 */
public class QaAlertDialog extends QaBaseDialog {

    private CharSequence mTitleText;
    private CharSequence mContentText;
    private CharSequence mConfirmText;
    private OnViewClickListener mOnConfirmViewClickLisn;

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvConfirm;
    protected TextView mTvCancel;

    public QaAlertDialog(Context context) {
        super(context);
        // The default label; the setters may replace it before or after showing.
        mConfirmText = context.getString(R.string.ixletro_dialog_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qa_ixletro);
    }

    @Override
    protected void initContentView() {
        mTvTitle = (TextView) findViewById(R.id.ixletro_dialog_title);
        mTvContent = (TextView) findViewById(R.id.ixletro_dialog_content);
        mTvConfirm = (TextView) findViewById(R.id.ixletro_dialog_confirm);
        mTvCancel = (TextView) findViewById(R.id.ixletro_dialog_cancel);
        mTvTitle.setText(mTitleText);
        // The title shows only when this class allows it and there is text; null counts as empty.
        mTvTitle.setVisibility(showTitle() && !TextUtils.isEmpty(mTitleText) ? View.VISIBLE : View.GONE);
        mTvContent.setText(mContentText);
        mTvConfirm.setText(mConfirmText);
        mTvConfirm.setOnClickListener(v -> {
            if (mOnConfirmViewClickLisn != null) {
                // With a listener set, the dialog stays open unless the listener dismisses it.
                mOnConfirmViewClickLisn.onViewClick(this, v);
            } else {
                dismiss();
            }
        });
        // The shared layout has a cancel button; alerts hide it and QaConfirmDialog shows it
        // again.
        mTvCancel.setVisibility(View.GONE);
    }

    /** Whether this kind of dialog shows its title. */
    protected boolean showTitle() {
        return true;
    }

    public void setTitleText(CharSequence text) {
        mTitleText = text;
        // The view is null until initContentView has run; until then the text is only stored.
        if (mTvTitle != null) {
            mTvTitle.setText(text);
            mTvTitle.setVisibility(showTitle() && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setContentText(CharSequence text) {
        mContentText = text;
        if (mTvContent != null) mTvContent.setText(text);
    }

    public void setContentText(int resId) {
        setContentText(getContext().getString(resId));
    }

    public void setConfirmText(CharSequence text) {
        mConfirmText = text;
        if (mTvConfirm != null) mTvConfirm.setText(text);
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getString(resId));
    }

    public void setOnConfirmViewClickListener(OnViewClickListener listener) {
        mOnConfirmViewClickLisn = listener;
    }
}
