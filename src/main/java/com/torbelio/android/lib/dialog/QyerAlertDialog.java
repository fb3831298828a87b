/*
 * An alert dialog with an optional title, a text and a confirm button, laid out from
 * qyer_dialog_alert. The texts and listener are stored in fields by the setters. QyerBaseDialog
 * calls initContentView once the content view is set, and that copies the texts into the views, so
 * the texts must be set before the dialog is first shown.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.lib.R;

/**
 * Dialog with a text and a confirm button. The texts are read when the content view is set up, so
 * they are set before the dialog is shown.
 */
public class QyerAlertDialog extends QyerBaseDialog {

    /**
     * The strings start empty, so a view whose text was never set shows nothing.
     */
    private String mTitleText = "";
    private String mContentText = "";
    private String mConfirmText = "";
    private OnViewClickListener mOnConfirmViewClickLisn;

    public QyerAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setContentView override in QyerBaseDialog runs initContentView right after, which
        // applies the stored texts.
        setContentView(R.layout.qyer_dialog_alert);
    }

    /**
     * Set up by the layouts that hold a title (tvTitle).
     */
    protected void initTitleView() {
        // This class's own initContentView never calls it; a subclass whose layout has tvTitle
        // calls it.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(mTitleText);
        }
    }

    @Override
    protected void initContentView() {
        TextView tvText = (TextView) findViewById(R.id.tvText);
        // The null checks let layouts that lack a view still be used.
        if (tvText != null) {
            tvText.setText(mContentText);
        }
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        if (tvConfirm != null) {
            tvConfirm.setText(mConfirmText);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set or replaced after the
                    // dialog is shown. With none set, the click does nothing.
                    if (mOnConfirmViewClickLisn != null) {
                        mOnConfirmViewClickLisn.onViewClick(QyerAlertDialog.this, v);
                    }
                }
            });
        }
    }

    public void setTitleText(String titleText) {
        // String setters pass through TextUtil.filterNull. Resource id setters resolve the string
        // from the dialog's context at call time.
        mTitleText = TextUtil.filterNull(titleText);
    }

    public void setTitleText(int titleText) {
        mTitleText = getContext().getString(titleText);
    }

    public void setContentText(String contentText) {
        mContentText = TextUtil.filterNull(contentText);
    }

    public void setContentText(int contentText) {
        mContentText = getContext().getString(contentText);
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = TextUtil.filterNull(confirmText);
    }

    public void setConfirmText(int confirmText) {
        mConfirmText = getContext().getString(confirmText);
    }

    public void setOnConfirmViewClickListener(OnViewClickListener onConfirmViewClickListener) {
        mOnConfirmViewClickLisn = onConfirmViewClickListener;
    }
}
