/*
 * Dialog with an optional title in the tvTitle view. The text and the color are stored in fields,
 * and showTitle reapplies both whenever either changes or initTitleView finds the view, so they
 * may be set before the layout exists. Nothing here calls initTitleView; a subclass must call it
 * from its own view setup.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

/**
 * A dialog with a title line (tvTitle), hidden while the title is empty.
 */
public class QaTitleDialog extends QaBaseDialog {

    private CharSequence mTitleText;
    /**
     * Integer rather than int, so that null means no color was set and the layout's own color
     * stays.
     */
    private Integer mTitleColor;
    protected TextView mTvTitle;

    public QaTitleDialog(Context context) {
        super(context);
    }

    public QaTitleDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void initTitleView() {
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        showTitle();
    }

    private void showTitle() {
        if (mTvTitle != null) {
            mTvTitle.setText(mTitleText);
            mTvTitle.setVisibility(TextUtils.isEmpty(mTitleText) ? View.GONE : View.VISIBLE);
            if (mTitleColor != null) {
                mTvTitle.setTextColor(mTitleColor);
            }
        }
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
        showTitle();
    }

    public void setTitleText(CharSequence text) {
        mTitleText = text;
        showTitle();
    }

    public void setTitleText(int resId) {
        setTitleText(getContext().getString(resId));
    }
}
