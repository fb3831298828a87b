/*
 * Keeps the text in a field and shows it in tvText once the layout is set and initContentView
 * binds the view.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.widget.TextView;

import com.torbelio.order.R;

/**
 * A dialog that shows one line of text (tvText).
 */
public class QaTextDialog extends QaBaseDialog {

    private CharSequence mContentText;
    protected TextView mTvContent;

    public QaTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        mTvContent = (TextView) findViewById(R.id.tvText);
        // A layout without tvText leaves the view null, so the text is only stored.
        if (mTvContent != null) {
            mTvContent.setText(mContentText);
        }
    }

    public void setContentText(CharSequence text) {
        mContentText = text;
        // Before the layout is set, the text is kept for initContentView to apply.
        if (mTvContent != null) {
            mTvContent.setText(text);
        }
    }

    public void setContentText(int resId) {
        setContentText(getContext().getString(resId));
    }
}
