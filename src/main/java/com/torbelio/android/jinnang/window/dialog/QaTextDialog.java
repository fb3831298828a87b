/*
 * Dialog that shows a text in the tvText view of whatever layout a subclass sets. The text is kept
 * in a field, so it may be set before or after the layout. setContentText updates the view when it
 * already exists, and initContentView applies the stored text once the view is found.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

/**
 * A dialog that shows a text (tvText) in the layout its subclass sets.
 */
public class QaTextDialog extends QaBaseDialog {

    private CharSequence mContentText;
    protected TextView mTvContent;

    public QaTextDialog(Context context) {
        super(context);
    }

    public QaTextDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void initContentView() {
        mTvContent = (TextView) findViewById(R.id.tvText);
        if (mTvContent != null) {
            mTvContent.setText(mContentText);
        }
    }

    public void setContentText(CharSequence text) {
        mContentText = text;
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setContentText(int resId) {
        setContentText(getContext().getString(resId));
    }
}
