/*
 * Keeps the text a subclass dialog shows: setContentText only stores it, and initContentView
 * copies it into the layout's tvText when that view exists, so text set after initContentView has
 * run never reaches the screen.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.lib.R;

/**
 * Dialog that shows a text (tvText) in the layout its subclass sets.
 */
public abstract class QyerTextDialog extends QyerBaseDialog {

    private String mContentText = "";

    public QyerTextDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        TextView tvText = (TextView) findViewById(R.id.tvText);
        if (tvText != null) {
            tvText.setText(mContentText);
        }
    }

    public void setContentText(String contentText) {
        mContentText = TextUtil.filterNull(contentText);
    }
}
