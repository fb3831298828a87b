/*
 * Shows an image, a text and a button from one inflated layout. The setters fill all three at
 * once, and the failure and empty forms differ in image, text and whether the button shows.
 * BaseHttpUiFragment wires the button through getButton.
 */
package com.ixletro.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.R;

/**
 * The tip shown in place of the content when a load failed or came back empty, with a reload button.
 */
public class ExTipView extends LinearLayout {

    private final ImageView mIvTip;
    private final TextView mContent;
    private final TextView mButton;

    public ExTipView(Context context) {
        super(context);
        // Attaching to this view makes the layout's views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_tip_ixletro, this, true);
        mIvTip = (ImageView) findViewById(R.id.ixletro_iv_tip);
        mContent = (TextView) findViewById(R.id.ixletro_tv_tip);
        mButton = (TextView) findViewById(R.id.ixletro_bt_tip);
    }

    /**
     * Replaces any listener set earlier, including the one set in BaseHttpUiFragment.getTipView.
     */
    public void addTipViewOnClick(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    public TextView getButton() {
        return mButton;
    }

    public TextView getmContent() {
        return mContent;
    }

    public ImageView getImageTip() {
        return mIvTip;
    }

    public void setTipView(int resImage, int resTip, int textButton) {
        // The string resources are resolved here and passed to the String overload.
        setTipView(resImage, getContext().getString(resTip), getContext().getString(textButton));
    }

    public void setTipView(int resImage, String text, String textButton) {
        mIvTip.setImageResource(resImage);
        mContent.setText(text);
        mButton.setText(textButton);
    }

    /** The failure tip: the given image, the failure text and the reload button. */
    public void setTipFaildView(int resImage) {
        setTipView(resImage, R.string.ixletro_tip_failed, R.string.ixletro_tip_reload);
        mButton.setVisibility(View.VISIBLE);
    }

    /** The empty tip: the given image and the empty text, without a button. */
    public void setTipDisableView(int resImage) {
        setTipView(resImage, R.string.ixletro_tip_empty, R.string.ixletro_tip_reload);
        // The reload text is still set, but the button is hidden.
        mButton.setVisibility(View.GONE);
    }

    public void setTipFaildView(String text, String textButton) {
        setTipView(R.drawable.ic_tip_failed_ixletro, text, textButton);
        // Null or empty button text hides the button.
        mButton.setVisibility(TextUtils.isEmpty(textButton) ? View.GONE : View.VISIBLE);
    }

    public void setTipDisableView(String text, String textButton) {
        setTipView(R.drawable.ic_tip_empty_ixletro, text, textButton);
        mButton.setVisibility(TextUtils.isEmpty(textButton) ? View.GONE : View.VISIBLE);
    }
}
